package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MyShareDevicesRefreshClickListener implements View.OnClickListener {
    final MyShareDevicesActivity_ activity;

    MyShareDevicesRefreshClickListener(MyShareDevicesActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
