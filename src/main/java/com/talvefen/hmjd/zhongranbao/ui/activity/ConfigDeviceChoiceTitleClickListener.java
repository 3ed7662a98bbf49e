/*
 * Holds the ConfigDeviceChoiceActivity_ passed to its constructor and calls its onHeaderTitleClick
 * on each click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceChoiceTitleClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceTitleClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
