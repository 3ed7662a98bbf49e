package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onHeaderTitleClick; the clicked view is not passed on.
 */
class AboutTitleClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutTitleClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onHeaderTitleClick();
    }
}
