/*
 * Handles the negative button of both the lock and unlock dialogs; clicking it sends no command
 * and leaves the lock state unchanged.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlLockCancelListener implements DialogInterface.OnClickListener {
    final MainControlLockSheetListener sheetListener;

    MainControlLockCancelListener(MainControlLockSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
