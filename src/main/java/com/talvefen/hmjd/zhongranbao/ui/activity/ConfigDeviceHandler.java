/*
 * Turns numeric message codes into calls on the device-configuration activity. 101 and 105 call
 * startTimeoutTimer and startWaitTimer, 102 and 103 end configuration, and 104 hands a string to
 * onConnectSuccess; it ignores other codes.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvefen.hmjd.yushun.gasfurnace.R;

class ConfigDeviceHandler extends Handler {
    final ConfigDeviceActivity activity;

    ConfigDeviceHandler(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                activity.startTimeoutTimer();
                break;
            case 102:
                activity.showToastRes(R.string.device_add_fail);
                activity.finishConfig();
                break;
            case 103:
                // The failure toast appears only if no device id was obtained or configFlag is
                // false, and finishConfig runs either way.
                if (activity.deviceId == null || !activity.configFlag) {
                    activity.showToastRes(R.string.device_config_fail);
                }

                activity.finishConfig();
                break;
            case 104:
                // The message's obj must hold a String or this cast throws.
                activity.onConnectSuccess((String) msg.obj);
                break;
            case 105:
                activity.startWaitTimer();
                break;
            default:
                break;
        }
    }
}
