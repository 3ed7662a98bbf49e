/*
 * Turns clicks back on for one checkbox when run, so re-enabling it can be queued or delayed as a
 * task.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.CheckBox;

class CheckBoxResetRunnable implements Runnable {
    final DeviceControlActivity activity;
    final CheckBox checkBox;

    CheckBoxResetRunnable(DeviceControlActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.setClickable(true);
    }
}
