/*
 * Holds the ConfigDeviceActivity_ passed to its constructor and calls its onRightButtonClick on
 * each click, handing over the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceActivityRightClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceActivityRightClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
