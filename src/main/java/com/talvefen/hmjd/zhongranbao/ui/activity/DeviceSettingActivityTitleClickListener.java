/*
 * Forwards any click on its view to DeviceSettingActivity_.onHeaderTitleClick; the view argument
 * is not handed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceSettingActivityTitleClickListener implements View.OnClickListener {
    final DeviceSettingActivity_ activity;

    DeviceSettingActivityTitleClickListener(DeviceSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
