package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onAboutViewClicked along with the view.
 */
class AboutViewClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutViewClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAboutViewClicked(view);
    }
}
