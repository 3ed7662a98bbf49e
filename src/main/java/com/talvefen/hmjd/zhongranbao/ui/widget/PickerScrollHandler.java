/*
 * On each message, eases the owning PickerView's scrollOffset 2 units toward zero and redraws.
 * Once the offset is within 2 of zero it snaps to 0. If a scrollTask is running at that point, it
 * is cancelled and cleared, and the selection is reported.
 */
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
        if (Math.abs(owner.scrollOffset) < 2) {
            owner.scrollOffset = 0;
            if (owner.scrollTask != null) {
                owner.scrollTask.cancel();
                owner.scrollTask = null;
                owner.notifySelected();
            }
        } else {
            // offset / |offset| is the sign, so 7 becomes 5 and -7 becomes -5.
            owner.scrollOffset = owner.scrollOffset - owner.scrollOffset / Math.abs(owner.scrollOffset) * 2;
        }
        owner.invalidate();
    }
}
