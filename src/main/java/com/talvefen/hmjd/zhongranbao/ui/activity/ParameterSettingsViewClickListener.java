package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ParameterSettingsViewClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsViewClickListener(ParameterSettingsActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
