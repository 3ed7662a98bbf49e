/*
 * Holds the ConfigDeviceActivity_ passed to its constructor and calls its onLeftButtonClick on
 * each click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceActivityLeftClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceActivityLeftClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
