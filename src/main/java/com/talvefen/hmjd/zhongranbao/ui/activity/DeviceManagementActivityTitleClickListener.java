/*
 * Forwards any click on its view to DeviceManagementActivity_.onHeaderTitleClick; the view
 * argument is not passed on because that method takes none.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceManagementActivityTitleClickListener implements View.OnClickListener {
    final DeviceManagementActivity_ activity;

    DeviceManagementActivityTitleClickListener(DeviceManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
