package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Both edit buttons share onButtonClick; the view identifies the item.
 */
class DeviceEditButtonClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;
    DeviceEditButtonClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }
}
