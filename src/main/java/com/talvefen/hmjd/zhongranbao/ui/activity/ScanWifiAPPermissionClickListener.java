/*
 * Click handler that asks for fine location permission with request code 1, and starts the scan
 * right away only when requestPermission returns false.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ScanWifiAPPermissionClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty activity;

    ScanWifiAPPermissionClickListener(ScanWifiAPListActiivty scanwifiapactivity) {
        activity = scanwifiapactivity;
    }

    @Override
    public void onClick(View view) {
        boolean granted = activity.requestPermission("android.permission.ACCESS_FINE_LOCATION", 1);
        if (!granted)
            activity.startScan();
    }
}
