package com.talvefen.hmjd.zhongranbao.ui.fragment;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

/**
 * The weekday chosen in the week sheet: its timers are asked for and shown.
 */
class WeekSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final HeatControlFragment heatFragment;
    final int week;

    WeekSheetListener(HeatControlFragment heatFragment, int week) {
        this.heatFragment = heatFragment;
        this.week = week;
    }

    @Override
    public void onItemSelected(int which) {
        heatFragment.selectWeekday(week);
    }
}
