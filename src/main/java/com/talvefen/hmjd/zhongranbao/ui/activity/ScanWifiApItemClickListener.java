/*
 * Forwards a tap on a list row to the activity's onConnectClick with that row's position; the
 * clicked view and row id are not used.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class ScanWifiApItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    ScanWifiApItemClickListener(ScanWifiAPListActiivty_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ScanWifiAPListActiivty_ activity;
    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long id) {
        activity.onConnectClick(position);
    }
}
