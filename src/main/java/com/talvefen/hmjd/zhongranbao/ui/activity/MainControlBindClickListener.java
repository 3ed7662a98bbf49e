package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlBindClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlBindClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }
}
