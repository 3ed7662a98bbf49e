package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * One of three listeners sharing onDeviceControlButtonClicked; the view identifies the button.
 */
class DeviceControl2ClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DeviceControl2ClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onDeviceControlButtonClicked(view);
    }
}
