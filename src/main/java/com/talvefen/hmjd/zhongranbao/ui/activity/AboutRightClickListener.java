package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks on the header's right button to the activity, along with the view.
 */
class AboutRightClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutRightClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
