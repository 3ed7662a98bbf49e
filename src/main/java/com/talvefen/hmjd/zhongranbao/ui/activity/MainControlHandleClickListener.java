package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlHandleClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlHandleClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
