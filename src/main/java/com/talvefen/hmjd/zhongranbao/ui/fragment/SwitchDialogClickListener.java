/*
 * Dialog click listener that turns an opened SwitchView off and leaves a closed one as it is; the
 * stored BathFragment owner is never read.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;

import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;

class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    private final BathFragment owner;
    private final SwitchView switchView;

    SwitchDialogClickListener(BathFragment owner, SwitchView switchView) {
        this.owner = owner;
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toggle runs only while the switch is opened, so this always sets it to closed.
        if (switchView.isOpened()) {
            switchView.setOpened(!switchView.isOpened());
        }
    }
}
