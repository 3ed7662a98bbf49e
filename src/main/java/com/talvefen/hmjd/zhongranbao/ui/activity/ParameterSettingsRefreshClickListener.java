package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsRefreshClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsRefreshClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
