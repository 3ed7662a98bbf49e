/*
 * Dialog button listener that closes the dialog it belongs to when pressed; the activity it holds
 * plays no part in the click.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class MainControlActivityDismissListener implements DialogInterface.OnClickListener {
    final MainControlActivity activity;

    MainControlActivityDismissListener(MainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
