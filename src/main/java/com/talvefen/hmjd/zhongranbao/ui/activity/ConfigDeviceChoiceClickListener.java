/*
 * Calls onChoiceClick with the clicked view on the held ConfigDeviceChoiceActivity_, so the
 * activity can tell which choice was made.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigDeviceChoiceClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChoiceClick(v);
    }
}
