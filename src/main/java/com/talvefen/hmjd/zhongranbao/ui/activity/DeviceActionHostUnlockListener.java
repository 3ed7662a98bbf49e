/*
 * On the unlock dialog's confirming button, asks the agent to change the lock of the device
 * selected in the management activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DeviceActionHostUnlockListener implements DialogInterface.OnClickListener {
    final DeviceActionHost holder;

    DeviceActionHostUnlockListener(DeviceActionHost holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedDeviceId is read when the button is pressed, not when the dialog opened.
        holder.activity.agent.lockDevice(holder.activity.selectedDeviceId, 0);
    }
}
