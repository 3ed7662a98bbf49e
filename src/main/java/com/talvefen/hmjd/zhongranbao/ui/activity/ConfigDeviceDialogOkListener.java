/*
 * Dialog button listener that begins connecting by calling startConnect on the activity; it
 * ignores the dialog and the button index.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceDialogOkListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceDialogOkListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startConnect();
    }
}
