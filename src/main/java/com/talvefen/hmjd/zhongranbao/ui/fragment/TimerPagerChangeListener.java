package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Paging to a weekday's page asks the heater for that day's timers.
 */
class TimerPagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HeatControlFragment heatFragment;

    TimerPagerChangeListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onPageSelected(int position) {
        heatFragment.selectWeekday(position);
    }
}
