package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Shares onButtonClick with DeviceEditFifthClickListener; the view identifies the item.
 */
class DeviceEditFourthClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;
    DeviceEditFourthClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }
}
