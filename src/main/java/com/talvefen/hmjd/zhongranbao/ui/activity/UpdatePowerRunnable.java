/*
 * Carries one power value into the control activity's updatePower when run.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class UpdatePowerRunnable implements Runnable {
    final DeviceControlActivity_ activity;
    final int power;

    UpdatePowerRunnable(DeviceControlActivity_ activity, int power) {
        this.activity = activity;
        // The value is fixed at construction, so later changes do not reach a task that is already
        // queued.
        this.power = power;
    }

    @Override
    public void run() {
        activity.updatePower(this.power);
    }
}
