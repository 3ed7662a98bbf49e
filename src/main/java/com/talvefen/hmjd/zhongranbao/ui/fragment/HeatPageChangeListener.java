/*
 * Turns a ViewPager page selection into a weekday selection on the owning fragment and logs the
 * index.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.support.v4.view.ViewPager;

import com.talvefen.sdk.util.Logger;

class HeatPageChangeListener implements ViewPager.OnPageChangeListener {
    final HeatControlFragment heatFragment;

    HeatPageChangeListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.log("onPageSelected " + position);
        // The page position is passed through unchanged as the weekday index; the scroll callbacks
        // above and below do nothing.
        heatFragment.selectWeekday(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    
}
