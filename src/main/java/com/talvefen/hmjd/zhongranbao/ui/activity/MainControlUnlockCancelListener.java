package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlUnlockCancelListener implements DialogInterface.OnClickListener {
    final MainControlLockSheetListener sheetListener;

    MainControlUnlockCancelListener(MainControlLockSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
