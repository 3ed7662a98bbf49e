/*
 * Forwards any click on its view to FeedBackActivity_.onHeaderTitleClick; the view argument is not
 * handed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class FeedBackActivityTitleClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackActivityTitleClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
