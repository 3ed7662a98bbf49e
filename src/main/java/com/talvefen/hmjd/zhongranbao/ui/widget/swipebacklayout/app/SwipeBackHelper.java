/*
 * Prepares an activity for swipe-back in two ordered steps. install clears the window and decor
 * backgrounds, inflates the swipe layout and registers a listener that holds this helper.
 * scrollToFinish then attaches that layout to the activity. install must come first, because the
 * layout is null until it runs.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.SwipeBackLayout;

public class SwipeBackHelper {
    /**
     * Package-private so SwipeStateListener can reach the activity and make it translucent on edge
     * touch.
     */
    Activity activity;
    private SwipeBackLayout swipeBackLayout;


    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        // A transparent window background lets the activity below show through once this one is
        // translucent and its content slides.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity)
                .inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeStateListener(this));
    }

    public void scrollToFinish() {
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * Returns null before install.
     */
    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
