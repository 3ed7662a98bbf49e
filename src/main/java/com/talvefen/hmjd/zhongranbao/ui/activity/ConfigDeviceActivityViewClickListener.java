package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceActivityViewClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceActivityViewClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
