/*
 * Forwards any click on its view to FeedBackActivity_.onSubmitClick; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class FeedBackActivitySubmitClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackActivitySubmitClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
