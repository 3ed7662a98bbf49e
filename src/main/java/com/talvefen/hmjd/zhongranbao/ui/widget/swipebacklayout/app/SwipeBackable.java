/*
 * Lets an activity expose its swipe layout, toggle the edge gesture and finish by scrolling away.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.app;

import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.SwipeBackLayout;

public interface SwipeBackable {
    public SwipeBackLayout getSwipeBackLayout();

    public void setEnableGesture(boolean enable);

    public void scrollToFinishActivity();
}
