package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.app;

import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.Utils;
import com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout.SwipeBackLayout;

/**
 * Only onEdgeTouch does any work; the scroll-state and threshold callbacks are left empty.
 */
class SwipeStateListener implements SwipeBackLayout.SwipeListener {
    @Override
    public void onScrollStateChange(int state, float scrollPercent) {

    }

    // Once an edge is touched, the activity is made translucent so the one below shows through
    @Override
    public void onEdgeTouch(int edgeFlag) {
        Utils.convertActivityToTranslucent(helper.activity);

    }


    @Override
    public void onScrollOverThreshold() {

    }

    /**
     * Kept so each edge touch can reach the helper's package-private activity field.
     */
    final SwipeBackHelper helper;

    SwipeStateListener(SwipeBackHelper helper) {
        this.helper = helper;
    }
}
