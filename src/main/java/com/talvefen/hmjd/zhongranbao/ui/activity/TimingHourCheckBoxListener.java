/*
 * Checkbox listener that writes its box's new checked state into the activity's hours list at the
 * index given by hour.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.CompoundButton;

class TimingHourCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    TimingHourCheckBoxListener(TimingHourGridAdapter a, final int h) {
        adapter = a;
        hour = h;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.TimingHourGridAdapter adapter;
    /**
     * Set from the grid position in TimingHourGridAdapter.bind, so the box labelled "5" writes
     * hours index 5.
     */
    final int hour;
    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        ((Timing24HoursByWeekActivity) adapter.activity).hours.set(
                hour, isChecked);
    }
}
