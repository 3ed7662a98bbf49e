/*
 * On confirmation, asks the device agent to remove the device selected in the management activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final UnbindActionItemListener holder;

    UnbindConfirmListener(UnbindActionItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedDeviceId is read at click time, not when the dialog opened.
        holder.activity.deviceAgent.removeDevice(holder.activity.selectedDeviceId);
    }
}
