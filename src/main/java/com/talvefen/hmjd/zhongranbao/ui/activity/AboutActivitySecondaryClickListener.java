package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutActivitySecondaryClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutActivitySecondaryClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionOrLinkClick(view);
    }
}
