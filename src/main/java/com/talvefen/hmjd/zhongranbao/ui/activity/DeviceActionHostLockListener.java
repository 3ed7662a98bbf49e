/*
 * Dialog button listener that, on any button, asks the host activity's agent to lock the device
 * selected in that activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DeviceActionHostLockListener implements DialogInterface.OnClickListener {
    final DeviceActionHost holder;

    DeviceActionHostLockListener(DeviceActionHost host) {
        holder = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The device id is read when the button is pressed, not when the listener is built, so it
        // follows the current selection.
        holder.activity.agent.lockDevice(holder.activity.selectedDeviceId, 1);
    }
}
