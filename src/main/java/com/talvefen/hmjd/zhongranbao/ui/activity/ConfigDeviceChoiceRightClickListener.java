/*
 * Holds the ConfigDeviceChoiceActivity_ passed to its constructor and calls its onRightButtonClick
 * on each click, handing over the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceChoiceRightClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceRightClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
