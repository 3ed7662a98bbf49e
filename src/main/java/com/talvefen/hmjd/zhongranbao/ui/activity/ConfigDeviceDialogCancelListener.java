/*
 * Dialog button listener that ends the configuration flow by calling finishConfig on the activity,
 * whatever button index is reported.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceDialogCancelListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceDialogCancelListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishConfig();
    }
}
