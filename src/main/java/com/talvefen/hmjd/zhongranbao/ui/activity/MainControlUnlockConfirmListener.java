/*
 * Handles the confirm button of the unlock dialog by passing 0 to lockDevice for the captured
 * device id, the counterpart of the lock confirm's 1.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlUnlockConfirmListener implements DialogInterface.OnClickListener {
    final MainControlLockSheetListener sheetListener;

    MainControlUnlockConfirmListener(MainControlLockSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sheetListener.activity.agent.lockDevice(sheetListener.deviceId, 0);
    }
}
