/*
 * One-shot receiver for the Wi-Fi scan-results broadcast. It unregisters itself, then either
 * reports error 101 when ACCESS_WIFI_STATE is missing or hands the scan results to WifiScanner for
 * filtering.
 */
package com.talvefen.sdk.smartconfig;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 扫描返回的结果，并调用处理结果的方法
 */
class ScanResultReceiver extends BroadcastReceiver {
    final WifiScanner owner;
    
    ScanResultReceiver(WifiScanner scanner) {
        this.owner = scanner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering first means each scan request gets at most one delivery from this
        // receiver.
        owner.unregisterScanReceiver();
        
        if (!owner.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            owner.listener.onScanError(101);
        } else {
            owner.dispatchScanResults(owner.wifiManager.getScanResults());
        }
    }
}
