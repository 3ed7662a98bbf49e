package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceActivityRetryClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceActivityRetryClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
