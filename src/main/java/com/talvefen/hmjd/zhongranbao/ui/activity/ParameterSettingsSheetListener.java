/*
 * Opens parameter settings for the captured device from the main control sheet and expects a
 * result back.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class ParameterSettingsSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String deviceId;

    ParameterSettingsSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // The launching activity's result handling receives request code 1; the item index is
        // ignored.
        ParameterSettingsActivity_.intent(activity.activityContext).withDeviceId(deviceId).startForResult(1);
    }
}
