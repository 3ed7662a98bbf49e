/*
 * Dismisses the dialog whatever button was pressed. The fragment passed to the constructor is only
 * stored and is not used by onClick.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;

/**
 * Closes the "device locked" dialog.
 */
class LockedPowerListener implements DialogInterface.OnClickListener {
    final HeatControlFragment heatFragment;

    LockedPowerListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
