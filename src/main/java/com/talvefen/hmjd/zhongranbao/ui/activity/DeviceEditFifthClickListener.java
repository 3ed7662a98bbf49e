package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Shares onButtonClick with DeviceEditFourthClickListener; the view identifies the item.
 */
class DeviceEditFifthClickListener implements View.OnClickListener {
    final DeviceEditActivity_ activity;
    DeviceEditFifthClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }
}
