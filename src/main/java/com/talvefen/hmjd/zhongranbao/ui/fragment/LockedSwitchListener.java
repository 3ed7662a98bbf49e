package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;

import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;

/**
 * Closing the "device locked" dialog puts the switch the guest turned back where it was.
 */
class LockedSwitchListener implements DialogInterface.OnClickListener {
    final HeatControlFragment heatFragment;
    final SwitchView switchView;

    LockedSwitchListener(HeatControlFragment heatFragment, SwitchView switchView) {
        this.heatFragment = heatFragment;
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switchView.setOpened(!switchView.isOpened());
        dialog.dismiss();
    }
}
