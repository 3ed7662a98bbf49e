package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClick; the view is not passed on.
 */
class DeviceEditLeftButtonClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;

    DeviceEditLeftButtonClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
