package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

/**
 * The acknowledge button takes no action.
 */
class BindSecondInfoOkListener implements DialogInterface.OnClickListener {
    final UnbindActionSecondItemListener holder;

    BindSecondInfoOkListener(UnbindActionSecondItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
