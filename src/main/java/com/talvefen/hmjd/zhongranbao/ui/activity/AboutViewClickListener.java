package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutViewClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutViewClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
