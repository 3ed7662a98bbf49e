/*
 * Delivers newly found and all known Wi-Fi scan results, or an error code.
 */
package com.talvefen.sdk.listener;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanListener {

    void onScanResults(List<ScanResult> newResults, List<ScanResult> allResults);

    void onScanError(int code);
}
