/*
 * Sends the user to the system wireless settings: it builds the settings intent, calls
 * finishConfig, then starts the settings screen from the same activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ConfigDeviceWirelessSettingsListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceWirelessSettingsListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        activity.finishConfig();
        activity.startActivity(intent);
    }
}
