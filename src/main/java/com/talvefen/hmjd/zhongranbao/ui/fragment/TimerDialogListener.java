package com.talvefen.hmjd.zhongranbao.ui.fragment;

import com.talvefen.sdk.ui.widget.ConfirmDialog;

/**
 * "The device reported a new timer, refresh?": confirming shows the device's 24-hour timer in
 * place of the unsaved one; cancelling keeps the unsaved one.
 */
class TimerDialogListener implements ConfirmDialog.OnConfirmDialogListener {
    final HeatControlFragment heatFragment;

    TimerDialogListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onConfirmClick() {
        heatFragment.showTimer24Views();
    }

    @Override
    public void onCancelClick() {
    }
}
