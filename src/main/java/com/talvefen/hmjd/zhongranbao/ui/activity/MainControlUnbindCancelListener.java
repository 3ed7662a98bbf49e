package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlUnbindCancelListener implements DialogInterface.OnClickListener {
    final MainControlBindSheetListener sheetListener;

    MainControlUnbindCancelListener(MainControlBindSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
