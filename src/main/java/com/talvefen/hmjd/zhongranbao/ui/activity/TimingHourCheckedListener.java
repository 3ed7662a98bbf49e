/*
 * RadioGroup listener that turns the selected button id into a weekday. When that day is above
 * zero, it stores the day in initWeek and sends a timerQuery request for it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.RadioGroup;

import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;

class TimingHourCheckedListener implements RadioGroup.OnCheckedChangeListener {
    TimingHourCheckedListener(TimingHourQueryRunnable runnable) {
        t = runnable;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.TimingHourQueryRunnable t;
    @Override
    public void onCheckedChanged(
            final RadioGroup radioGroup, final int selectedId) {
        final int day = t.activity.weekdayFromRadioId(selectedId);
        // A day of 0 or below sends nothing and leaves initWeek unchanged.
        if (day > 0) {
            t.activity.initWeek = day;
            t.activity.sendControl(HMJDProtocol.Status.timerQuery.getProtocol(day));
        }
    }
}
