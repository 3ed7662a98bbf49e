/*
 * Opens the share screen for the device shown in the control activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ShareDevicesClickListener implements View.OnClickListener {
    final DeviceControlActivity activity;

    ShareDevicesClickListener(DeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.device is read at click time, so it must be set by then or getId() throws
        // NullPointerException.
        ShareDeviceActivity_.intentBuilder(activity.activityContext)
                .deviceId(activity.device.getId())
                .start();
    }
}
