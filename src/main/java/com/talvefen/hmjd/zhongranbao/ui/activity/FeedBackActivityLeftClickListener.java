/*
 * Forwards any click on its view to FeedBackActivity_.onLeftButtonClick; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class FeedBackActivityLeftClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackActivityLeftClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
