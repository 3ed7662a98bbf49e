package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
