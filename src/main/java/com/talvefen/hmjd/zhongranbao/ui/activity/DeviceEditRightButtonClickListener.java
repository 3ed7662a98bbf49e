package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClick along with the view.
 */
class DeviceEditRightButtonClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;
    DeviceEditRightButtonClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
