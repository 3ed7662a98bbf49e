/*
 * Opens the share screen for the device captured at construction; which sheet item fired does not
 * matter.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class ShareDeviceSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String deviceId;

    ShareDeviceSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // deviceId is passed on unchanged, exactly as the main control screen supplied it.
        ShareDeviceActivity_.intentBuilder(activity.activityContext).deviceId(deviceId).start();
    }
}
