/*
 * Runnable that sends a timerQuery for the weekday in position, checks the matching radio button
 * and then installs TimingHourCheckedListener. Later user selections then query their own day.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;

class TimingHourQueryRunnable implements Runnable {
    TimingHourQueryRunnable(Timing24HoursByWeekActivity a, final int p) {
        activity = a;
        position = p;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.Timing24HoursByWeekActivity activity;
    final int position;
    @Override
    public void run() {
        activity.sendControl(HMJDProtocol.Status.timerQuery.getProtocol(position));
        activity.weekRadioGroup.check(activity.radioIdFromWeekday(position));
        // Attached after check(), so the programmatic selection above does not send a second
        // timerQuery for the same day.
        activity.weekRadioGroup.setOnCheckedChangeListener(new TimingHourCheckedListener(this));
    }
}
