/*
 * Timer tick for adding the device. Each run advances the activity's shared elapsedSeconds and, up
 * to 120, updates the progress bar and asks deviceAgent to add the device again.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.api.v2.bean.Device;

import java.util.TimerTask;

class ConfigDeviceAddTimerTask extends TimerTask {
    final ConfigDeviceActivity activity;

    ConfigDeviceAddTimerTask(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds++;

        // Tick 121 and every later tick post message 102 to the handler instead of retrying.
        if (activity.elapsedSeconds > 120) {
            activity.handler.sendEmptyMessage(102);
        } else {
            activity.connectProgress.setProgress(activity.elapsedSeconds);
            Device device = new Device(activity.deviceId, activity.responseData);
            device.setProduct_id(activity.scanQrcodeCode);
            activity.deviceAgent.addDevice(device);
        }
    }
}
