/*
 * Opens the device edit screen for the device this listener was built with, whatever sheet item is
 * chosen.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class DeviceEditSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String deviceId;

    DeviceEditSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // The item index is ignored; deviceId is fixed at construction, so each device needs its
        // own listener.
        DeviceEditActivity_.intentBuilder(activity.activityContext).withDeviceId(deviceId).start();
    }
}
