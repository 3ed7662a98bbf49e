/*
 * Sends a click to the Wi-Fi access point list activity's onLeftButtonClick; the clicked view is
 * not passed on, because that handler takes none.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ScanWifiAPLeftClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;

    ScanWifiAPLeftClickListener(ScanWifiAPListActiivty_ scanwifiapactivity_) {
        activity = scanwifiapactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
