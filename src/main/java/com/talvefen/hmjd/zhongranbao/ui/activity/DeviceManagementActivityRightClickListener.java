/*
 * Forwards any click to DeviceManagementActivity_.onRightButtonClick and passes the clicked view
 * along, so the activity can tell which view fired.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceManagementActivityRightClickListener implements View.OnClickListener {
    final DeviceManagementActivity_ activity;

    DeviceManagementActivityRightClickListener(DeviceManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
