/*
 * Holds the ConfigDeviceChoiceActivity_ passed to its constructor and calls its onLeftButtonClick
 * on each click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceChoiceLeftClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceLeftClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
