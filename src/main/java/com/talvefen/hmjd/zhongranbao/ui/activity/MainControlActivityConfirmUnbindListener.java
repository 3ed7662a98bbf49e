/*
 * Confirm-button listener for the unbind dialog; it asks the activity's device agent to remove the
 * device id captured by its owning item listener.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlActivityConfirmUnbindListener implements DialogInterface.OnClickListener {
    final MainControlActivityDeviceItemListener owner;

    MainControlActivityConfirmUnbindListener(MainControlActivityDeviceItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.deviceAgent.removeDevice(owner.deviceId);
    }
}
