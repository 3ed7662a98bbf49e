/*
 * Handles the delayed timeout message posted by UdpScanManager.startScanWithTimeout: it reports
 * what was collected, clears the results and stops the UDP client.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.bean.UDPScanInfo;
import com.talvefen.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描超时后的处理，返回扫描结果并停止扫描
 */
class ScanTimeoutHandler extends Handler {
    final UdpScanManager owner;
    
    ScanTimeoutHandler(UdpScanManager manager) {
        this.owner = manager;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Logger.i("UDPScanManager scan timeout");
        
        // Results are copied into a new map before reporting because the shared map is cleared
        // right after; an empty scan reports null instead of an empty map.
        if(owner.scanResults.size() > 0) {
            Map<String, UDPScanInfo> results = new HashMap<String, UDPScanInfo>();
            results.putAll(owner.scanResults);
            owner.listener.onScanFinished(results);
        } else {
            owner.listener.onScanFinished(null);
        }
        
        owner.scanResults.clear();
        // stopScan also removes any other pending timeout message.
        owner.stopScan();
    }
}
