/*
 * Forwards any click on its view to DeviceSettingActivity_.onLeftButtonClick; the clicked view is
 * not passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceSettingActivityLeftClickListener implements View.OnClickListener {
    final DeviceSettingActivity_ activity;

    DeviceSettingActivityLeftClickListener(DeviceSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
