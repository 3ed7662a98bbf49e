/*
 * Forwards any click on its view to DeviceManagementActivity_.onLeftButtonClick; the clicked view
 * is dropped because that method takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceManagementActivityLeftClickListener implements View.OnClickListener {
    final DeviceManagementActivity_ activity;

    DeviceManagementActivityLeftClickListener(DeviceManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
