package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceChoiceCancelClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceCancelClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
