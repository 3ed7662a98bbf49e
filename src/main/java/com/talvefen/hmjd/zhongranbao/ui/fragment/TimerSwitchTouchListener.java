package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A guest may not touch the timers of a device its owner has locked: the touch is taken and the
 * lock dialog shown.
 */
class TimerSwitchTouchListener implements View.OnTouchListener {
    final HeatControlFragment heatFragment;

    TimerSwitchTouchListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ("1".equals(heatFragment.device.getMstype()) && "1".equals(heatFragment.device.datas.lock_state)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                heatFragment.showLockedDialog();
            }
            return true;
        }
        return false;
    }
}
