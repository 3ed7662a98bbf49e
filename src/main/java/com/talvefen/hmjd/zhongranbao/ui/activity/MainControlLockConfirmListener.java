/*
 * Handles the confirm button of the lock dialog by passing the captured device id and 1 to
 * lockDevice on the activity's agent.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlLockConfirmListener implements DialogInterface.OnClickListener {
    final MainControlLockSheetListener sheetListener;

    MainControlLockConfirmListener(MainControlLockSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The device id comes from the sheet listener, so it is the one captured when the sheet
        // item was built.
        sheetListener.activity.agent.lockDevice(sheetListener.deviceId, 1);
    }
}
