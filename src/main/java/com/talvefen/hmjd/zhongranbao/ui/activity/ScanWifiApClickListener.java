package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ScanWifiApClickListener implements View.OnClickListener {
    ScanWifiApClickListener(ScanWifiAPListActiivty_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ScanWifiAPListActiivty_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
