/*
 * Gives a PreferenceActivity the same swipe-back behaviour as SwipeBackActivity, through a
 * SwipeBackHelper. The helper is created and installed in onCreate, and its layout is attached to
 * the activity in onPostCreate. Views the framework does not find are looked up in the swipe
 * layout. Gesture and finish calls go to that layout.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackable {
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.install();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.scrollToFinish();
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // Before onCreate the helper is null, so only the framework lookup applies.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Usable only after onCreate has created the helper.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setEnableGesture(boolean enable) {
        // Forwards to the layout; the activity keeps no copy of the flag.
        getSwipeBackLayout().setEnableGesture(enable);
    }


    @Override
    public void scrollToFinishActivity() {
        // Unlike SwipeBackActivity, this does not call Utils before scrolling.
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
