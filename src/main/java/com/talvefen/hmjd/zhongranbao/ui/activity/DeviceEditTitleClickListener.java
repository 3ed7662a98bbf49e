package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onHeaderTitleClick; the view is not passed on.
 */
class DeviceEditTitleClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;

    DeviceEditTitleClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
