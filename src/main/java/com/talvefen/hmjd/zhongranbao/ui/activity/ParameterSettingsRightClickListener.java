/*
 * Sends a click to the parameter settings activity's onRightButtonClick and passes the clicked
 * view along unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsRightClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsRightClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
