/*
 * Closes the device control screen when a button of the offline dialog is pressed.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DeviceOfflineDialogListener implements DialogInterface.OnClickListener {
    final DeviceControlActivity activity;

    DeviceOfflineDialogListener(DeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button is not checked, so each button wired to this listener finishes the
        // activity.
        activity.finish();
    }
}
