/*
 * Keeps the heat screen in step with the P-mode pager. Each selected page index is stored on the
 * fragment and that mode's hours are filled. Then the one grid adapter, shared by all pages, is
 * set on the grid of the page now showing.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * Paging to a P-mode shows that mode's fixed hours; the save button sends it.
 */
class PModePagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HeatControlFragment heatFragment;

    PModePagerChangeListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onPageSelected(int position) {
        heatFragment.pSelected = position;
        heatFragment.fillPModeTimes(position);
        ((GridView) heatFragment.timerViews.get(position).findViewById(R.id.gv_timer)).setAdapter(heatFragment.timerGridAdapter);
    }
}
