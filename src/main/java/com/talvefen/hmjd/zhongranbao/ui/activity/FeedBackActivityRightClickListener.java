/*
 * Forwards any click to FeedBackActivity_.onRightButtonClick and passes the clicked view so the
 * activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class FeedBackActivityRightClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackActivityRightClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
