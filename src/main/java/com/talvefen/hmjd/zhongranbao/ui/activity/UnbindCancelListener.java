/*
 * Handles the cancel button of the unbind confirmation dialog; its click body takes no further
 * action.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
    final UnbindActionItemListener holder;

    UnbindCancelListener(UnbindActionItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
