package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutActivityPrimaryClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutActivityPrimaryClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionOrLinkClick(view);
    }
}
