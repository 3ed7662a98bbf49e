/*
 * Dialog button listener that holds a BaseControlActivity; its onClick body is empty, so a press
 * runs no code here.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final BaseControlActivity activity;

    DialogDismissListener(BaseControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
