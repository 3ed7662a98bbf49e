package com.talvefen.sdk.smartconfig;

import android.net.wifi.ScanResult;

import com.talvefen.sdk.listener.WifiScanListener;

import java.util.List;

/**
 * Finds the home network in a Wi-Fi scan and gives the Elian broadcast its security byte
 * (SmartConfigTask.CODE_0 open ... CODE_9), then wakes the waiting task.
 */
class MetaRequest implements WifiScanListener {

    final SmartConfigTask task;

    MetaRequest(SmartConfigTask task) {
        this.task = task;
    }

    @Override
    public void onScanResults(List<ScanResult> newResults, List<ScanResult> allResults) {
        byte auth = authOf(allResults, task.apSsid);
        if (auth != -9) {
            task.deviceStatus = auth;
        }
        task.wakeUdpWaiter();
    }

    @Override
    public void onScanError(int code) {
        task.wakeUdpWaiter();
    }

    /** The security byte of the network named ssid in the results, -9 when it is not there. */
    static byte authOf(List<ScanResult> results, String ssid) {
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid != null && ssid.equals(result.SSID)) {
                    String caps = result.capabilities == null ? "" : result.capabilities;
                    if (caps.contains("WPA2") && caps.contains("PSK")) {
                        return SmartConfigTask.CODE_7;
                    } else if (caps.contains("WPA") && caps.contains("PSK")) {
                        return SmartConfigTask.CODE_4;
                    } else if (caps.contains("WEP")) {
                        return SmartConfigTask.CODE_1;
                    }
                    return SmartConfigTask.CODE_0;
                }
            }
        }
        return -9;
    }
}
