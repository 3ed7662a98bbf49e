/*
 * Sends a click to the parameter settings activity's onHeaderTitleClick; the clicked view is
 * dropped, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsTitleClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsTitleClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
