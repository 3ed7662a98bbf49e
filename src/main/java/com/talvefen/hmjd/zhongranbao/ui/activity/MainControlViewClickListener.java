package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlViewClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlViewClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
