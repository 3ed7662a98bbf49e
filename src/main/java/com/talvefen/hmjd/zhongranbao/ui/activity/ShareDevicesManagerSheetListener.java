/*
 * Opens the share-management screen for the captured device id whenever its sheet item is chosen.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class ShareDevicesManagerSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String deviceId;

    ShareDevicesManagerSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // The item index is ignored, and deviceId is passed through putDeviceId exactly as it was
        // captured.
        ShareDevicesManagerActivity_.builder(activity.activityContext).putDeviceId(deviceId).start();
    }
}
