/*
 * Handles the confirm button of the unbind dialog by removing the device whose id the bind sheet
 * listener captured.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlUnbindConfirmListener implements DialogInterface.OnClickListener {
    final MainControlBindSheetListener sheetListener;

    MainControlUnbindConfirmListener(MainControlBindSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This goes through deviceAgent, not the agent field that the lock and unlock confirms
        // use.
        sheetListener.activity.deviceAgent.removeDevice(sheetListener.deviceId);
    }
}
