package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 滚轮追踪器
 */
class PickerScrollHandler extends Handler {
    final PickerView owner;

    PickerScrollHandler(PickerView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(owner.velocity) < 2) {
            owner.velocity = 0;
            if (owner.flingAnimator != null) {
                owner.flingAnimator.cancel();
                owner.flingAnimator = null;
                owner.onFlingFinished();
            }
        } else {
            owner.velocity = owner.velocity - owner.velocity / Math.abs(owner.velocity) * 2;
        }
        owner.invalidate();
    }
}
