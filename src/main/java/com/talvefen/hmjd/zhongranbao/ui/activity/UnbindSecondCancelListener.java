package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

/**
 * The cancel button takes no action; the device stays bound.
 */
class UnbindSecondCancelListener implements DialogInterface.OnClickListener {
    final UnbindActionSecondItemListener holder;

    UnbindSecondCancelListener(UnbindActionSecondItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
