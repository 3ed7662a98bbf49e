/*
 * Handles the acknowledge button of the bind-info dialog that UnbindActionItemListener opens; its
 * click body takes no action.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class BindInfoOkListener implements DialogInterface.OnClickListener {
    final UnbindActionItemListener holder;

    BindInfoOkListener(UnbindActionItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
