package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MyShareDevicesHandleClickListener implements View.OnClickListener {
    final MyShareDevicesActivity_ activity;

    MyShareDevicesHandleClickListener(MyShareDevicesActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
