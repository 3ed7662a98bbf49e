/*
 * A dialog button listener that is built around the main control bind sheet listener and keeps
 * that reference in a final field.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlBindCloseListener implements DialogInterface.OnClickListener {
    final MainControlBindSheetListener sheetListener;

    MainControlBindCloseListener(MainControlBindSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
