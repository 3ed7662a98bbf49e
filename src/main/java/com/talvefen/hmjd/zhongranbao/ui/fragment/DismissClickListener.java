/*
 * Dialog button listener that only dismisses the dialog; the stored BathFragment owner is never
 * read.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    private final BathFragment owner;

    DismissClickListener(BathFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
