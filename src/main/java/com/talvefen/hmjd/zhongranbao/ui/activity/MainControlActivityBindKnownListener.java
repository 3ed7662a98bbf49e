/*
 * Positive-button listener for the bind notice dialog; it keeps the device item listener that
 * built it, and its onClick runs no code.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlActivityBindKnownListener implements DialogInterface.OnClickListener {
    final MainControlActivityDeviceItemListener owner;

    MainControlActivityBindKnownListener(MainControlActivityDeviceItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
