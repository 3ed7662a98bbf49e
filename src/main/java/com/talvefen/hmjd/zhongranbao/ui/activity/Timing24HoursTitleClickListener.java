/*
 * Sends a click to the weekly 24-hour timing activity's onHeaderTitleClick; the clicked view is
 * dropped, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class Timing24HoursTitleClickListener implements View.OnClickListener {
    Timing24HoursTitleClickListener(Timing24HoursByWeekActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.Timing24HoursByWeekActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onHeaderTitleClick();
    }
}
