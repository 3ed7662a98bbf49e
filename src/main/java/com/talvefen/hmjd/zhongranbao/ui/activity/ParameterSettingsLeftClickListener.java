/*
 * Sends a click to the parameter settings activity's onLeftButtonClick; the clicked view is not
 * passed on, because that handler takes none.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsLeftClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsLeftClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
