/*
 * Sends a click to the Wi-Fi access point list activity's onRightButtonClick and passes the
 * clicked view along unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ScanWifiAPRightClickListener implements View.OnClickListener {
    ScanWifiAPRightClickListener(ScanWifiAPListActiivty_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ScanWifiAPListActiivty_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
