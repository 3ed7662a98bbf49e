/*
 * Cancel-button listener for the unbind dialog; it keeps its owning item listener, and its onClick
 * runs no code, so the device stays bound.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlActivityUnbindCancelListener implements DialogInterface.OnClickListener {
    final MainControlActivityDeviceItemListener owner;

    MainControlActivityUnbindCancelListener(MainControlActivityDeviceItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
