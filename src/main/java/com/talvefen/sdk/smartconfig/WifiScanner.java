/*
 * Process-wide Wi-Fi scanner that reports scan results, optionally filtered by SSID prefix.
 * startScanWithFilter stores the prefixes and listener, makes sure Wi-Fi is on, registers a
 * receiver for the scan-results broadcast and asks WifiManager to scan. When the broadcast
 * arrives, ScanResultReceiver unregisters it and calls dispatchScanResults, which passes the
 * matching subset and the full list to the listener. Errors go to the same listener as codes: 100
 * or 200 when Wi-Fi cannot be enabled, and 101 when results are unavailable.
 */
package com.talvefen.sdk.smartconfig;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.listener.WifiScanListener;
import com.talvefen.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan wifi within specified prefix.<br/>
 * USAGE:
 * <code>WifiScanner.getInstance(context).startScanWithFilter(String[] ssidPrefixes, WifiScanListener listener)</code>
 */
public class WifiScanner {
    private static WifiScanner instance;
    private String[] ssidPrefixes;
    /**
     * Only the most recent listener is kept; each new scan replaces it.
     */
    WifiScanListener listener;
    
    /**
     * 扫描收到消息后的回调
     */
    private BroadcastReceiver scanReceiver = new ScanResultReceiver(this);

    private Context context;
    WifiManager wifiManager;

    /**
     * Creates the single instance lazily with double-checked locking; context arguments on later
     * calls are ignored.
     */
    public static WifiScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiScanner.class) {
                if (instance == null) {
                    instance = new WifiScanner(context);
                }
            }
        }
        return instance;
    }
    
    private WifiScanner(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }
    
    /**
     * 检查Wifi是否开启，未开启则尝试开启
     * 该方法需要权限:{@code android.permission.CHANGE_WIFI_STATE}
     */
    private boolean enableWifi() {
        // Returns true at once when Wi-Fi is already on, and false only when turning it on is
        // refused.
        if (!wifiManager.isWifiEnabled()) {
            if (!wifiManager.setWifiEnabled(true)) {
                return false;
            }
        }

        return true;
    }

    boolean hasPermission(String permission) {
        // The check uses the context from LogUtil, not the one stored here.
        return AppUtils.hasPermission(LogUtil.getContext(), permission);
    }

    /**
     * 注册监听到接受到扫描结果就执行指定的操作
     * */
    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(scanReceiver, intentFilter);
    }

    /**
     * 反注册，取消广播信息监听
     * */
    final void unregisterScanReceiver() {
        // Called by the receiver on each delivery; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, so this must follow
        // registerScanReceiver.
        context.unregisterReceiver(scanReceiver);
    }

    /**
     * 校验SSID是否以指定的前缀开头
     */
    private boolean matchesSsidPrefix(String ssid) {
        // Null or empty SSIDs never match; the comparison ignores case, so prefix "abc" matches
        // "ABC_01".
        if (!TextUtils.isEmpty(ssid)) {
            for (String prefix : ssidPrefixes) {
                if (ssid.toUpperCase().startsWith(prefix.toUpperCase())) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * 扫描到结果后的回调，按指定的SSID前缀过滤后返回结果
     */
    void dispatchScanResults(List<ScanResult> results) {
        // A null result list is reported as error 101, the same code used for a missing
        // permission.
        if (results == null) {
            listener.onScanError(101);
        } else {
            if (ssidPrefixes != null) {
                List<ScanResult> matchResults = new ArrayList<ScanResult>();
                for (ScanResult result : results) {
                    if (matchesSsidPrefix(result.SSID)) {
                        matchResults.add(result);
                    }
                }
                // Passes the matching subset first and the full list second; without
                // prefixes both are the same list.
                listener.onScanResults(matchResults, results);
            } else {
                listener.onScanResults(results, results);
            }
        }
    }
    
    /**
     * 启动扫描，结果通过{@link WifiScanListener#onScanResults(List, List)} 返回
     * 
     * @param listener 监听回调
     */
    public void startScan(final WifiScanListener listener) {
        // Null prefixes make dispatchScanResults pass the full list as both arguments.
        startScanWithFilter(null, listener);
    }
    
    /**
     * 带有SSID过滤的扫描
     */
    public void startScanWithFilter(String[] ssidPrefixes, WifiScanListener listener) {
        this.ssidPrefixes = ssidPrefixes;
        this.listener = listener;
        
        if (!enableWifi()) {
            // When Wi-Fi cannot be enabled, the code is 200 if CHANGE_WIFI_STATE is granted and
            // 100 if it is not.
            if (hasPermission(Manifest.permission.CHANGE_WIFI_STATE)) {
                this.listener.onScanError(200);
            } else {
                this.listener.onScanError(100);
            }
        } else {
            // WiFi已开启，注册该广播接收器
            registerScanReceiver();
            // Results arrive later through the broadcast receiver, not from this call.
            wifiManager.startScan();
        }
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
