package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClick; the view is not passed on.
 */
class DeviceEditLeftClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;

    DeviceEditLeftClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
