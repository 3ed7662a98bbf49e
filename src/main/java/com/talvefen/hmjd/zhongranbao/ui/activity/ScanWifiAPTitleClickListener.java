/*
 * Sends a click to the Wi-Fi access point list activity's onHeaderTitleClick; the clicked view is
 * dropped, because that handler takes none.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ScanWifiAPTitleClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;

    ScanWifiAPTitleClickListener(ScanWifiAPListActiivty_ scanwifiapactivity_) {
        activity = scanwifiapactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
