package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsHandleClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsHandleClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
