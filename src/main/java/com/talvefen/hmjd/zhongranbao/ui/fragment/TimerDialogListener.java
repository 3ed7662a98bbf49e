package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;

/**
 * "The device reported a new timer, refresh?": confirming shows the device's 24-hour timer in
 * place of the unsaved one.
 */
class TimerDialogListener implements DialogInterface.OnClickListener {
    final HeatControlFragment heatFragment;

    TimerDialogListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        heatFragment.showTimer24Views();
    }
}
