/*
 * Forwards any click to DeviceSettingActivity_.onRightButtonClick and passes the clicked view so
 * the activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceSettingActivityRightClickListener implements View.OnClickListener {
    final DeviceSettingActivity_ activity;

    DeviceSettingActivityRightClickListener(DeviceSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
