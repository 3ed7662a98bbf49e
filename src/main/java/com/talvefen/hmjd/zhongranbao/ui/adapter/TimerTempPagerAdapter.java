/*
 * Serves a fixed list of prebuilt views as pager pages. Views are never recreated: instantiateItem
 * attaches the stored view, and destroyItem only detaches it.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of timer views, one per weekday or P-mode.
 */
public class TimerTempPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public TimerTempPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and adding it while it is still attached elsewhere
        // throws, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container but leaves it in the list, so it can be added again
        // later.
        container.removeView((View) object);
    }
}
