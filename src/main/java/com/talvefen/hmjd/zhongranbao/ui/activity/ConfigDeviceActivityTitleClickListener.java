/*
 * Holds the ConfigDeviceActivity_ passed to its constructor and calls its onHeaderTitleClick on
 * each click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceActivityTitleClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceActivityTitleClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
