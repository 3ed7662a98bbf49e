/*
 * Hands touch events on the current switch to the device control activity and returns its answer.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CurrentSwitchTouchListener implements View.OnTouchListener {
    final DeviceControlActivity_ activity;

    CurrentSwitchTouchListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A true result consumes the touch, so Android then does not deliver the click to
        // CurrentSwitchClickListener.
        return this.activity.onCurrentSwitchTouch(view, motionEvent);
    }
}
