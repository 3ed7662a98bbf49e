/*
 * Internal listener of UdpScanManager that turns each scan event into a notifyListeners call,
 * which fans it out to every registered listener.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.bean.UDPScanInfo;

import java.util.Map;

/**
 * 监听回调并向外暴露
 */
class ScanListenerForwarder implements UdpScanManager.UdpScanListener {
    final UdpScanManager owner;
    
    ScanListenerForwarder(UdpScanManager manager) {
        this.owner = manager;
    }
    
    @Override
    public void onScanFinished(Map<String, UDPScanInfo> results) {
        // Code 1 is CALL_ON_SCAN_FINISHED; results may be null when nothing was found.
        owner.notifyListeners(1, results);
    }

    @Override
    public void onDeviceFound(UDPScanInfo info) {
        // Code 0 is CALL_ON_DEVICE_FIND.
        owner.notifyListeners(0, info);
    }
}
