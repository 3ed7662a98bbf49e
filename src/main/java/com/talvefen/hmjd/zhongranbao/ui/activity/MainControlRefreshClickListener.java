package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlRefreshClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlRefreshClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
