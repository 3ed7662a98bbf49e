package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlBindInfoListener implements DialogInterface.OnClickListener {
    final MainControlBindSheetListener sheetListener;

    MainControlBindInfoListener(MainControlBindSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
