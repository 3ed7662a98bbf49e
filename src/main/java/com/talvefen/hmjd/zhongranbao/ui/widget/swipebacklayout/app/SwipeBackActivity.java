/*
 * Adds swipe-to-go-back to an AppCompat activity by handing the work to a SwipeBackHelper.
 * onCreate builds the helper and inflates its swipe layout, and onPostCreate then attaches that
 * layout to the activity. findViewById falls back to the swipe layout for views the framework
 * lookup misses. The SwipeBackable methods forward to that layout.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.Utils;
import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackable {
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
        // The helper is null until onCreate runs, so earlier lookups return only the framework
        // result.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Usable only after onCreate, because the helper is created there.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setEnableGesture(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the scroll starts, so the activity underneath can
        // show while this one slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
