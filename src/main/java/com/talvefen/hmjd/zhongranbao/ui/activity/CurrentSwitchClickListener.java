/*
 * Passes a click on the current switch, with its view, to the device control activity's click
 * handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CurrentSwitchClickListener implements View.OnClickListener {
    final DeviceControlActivity_ activity;

    CurrentSwitchClickListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCurrentSwitchClicked(view);
    }
}
