/*
 * Lists Wi-Fi access points found by a scan so the user can pick one to configure a device. Setup
 * in initData2 binds the adapter to the scanResults list and starts a scan once location
 * permission is available, either at once or through onRequestPermissionsResult; pull-to-refresh
 * follows the same path. WifiScanner reports back through onScanResults or onScanError, and both
 * end in updateEmptyState, which stops the refresh spinner and shows a header placeholder when
 * nothing was found. Tapping an entry opens ConfigDeviceActivity_ for a result, and a RESULT_OK
 * from it closes this screen with RESULT_OK as well.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.adapter.WifiApAdapter;
import com.talvefen.sdk.listener.WifiScanListener;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.smartconfig.WifiScanner;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_wifiaplist)
public class ScanWifiAPListActiivty extends BaseActivity implements WifiScanListener, AbPullToRefreshView.OnRefreshListener {

    @ViewById PullToRefreshView refreshView;
    @ViewById ListView apListView;
    WifiApAdapter wifiApAdapter;
    WifiScanner wifiHelper;
    List<ScanResult> scanResults;
    /**
     * Latest list of device access points from the scanner; it stays null until the first
     * onScanResults call.
     */
    List<ScanResult> deviceApResults;

    /**
     * Inflated lazily by getEmptyView and reused, so the same instance can be both added and
     * removed as a list header.
     */
    View emptyView;

    private static final int REQUEST_LOCATION_PERMISSION = 1;

    @AfterViews
    void initData2() {
        showHeaderTitle(R.string.device_add);
        scanResults = new ArrayList<ScanResult>();
        // The adapter keeps this exact list instance, which is why onScanResults refills it in
        // place rather than replacing it.
        wifiApAdapter = new WifiApAdapter(ScanWifiAPListActiivty.this, scanResults);
        apListView.setAdapter(wifiApAdapter);
        refreshView.setOnRefreshListener(this);
        refreshView.setLoadMoreEnabled(false);

        wifiHelper = WifiScanner.getInstance(getApplicationContext());

        showLoading(getString(R.string.wifi_scaning));

        //需要请求定位权限时等待授权结果，否则直接扫描
        if (!requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION_PERMISSION)) {
            startScan();
        }

    }

    @ItemClick(R.id.apListView)
    void onConnectClick(int which) {

        // Nothing can be picked while the list is empty.
        if (wifiApAdapter.getCount() == 0) return;

        // Sized to the device access point count but at least one, so slot 0 can hold the current
        // network's SSID even when no device access points were reported.
        String[] deviceAps = new String[Math.max(1, deviceApResults.size())];

        WifiInfo homeWifi = wifiHelper.getWifiManager().getConnectionInfo();
        if (homeWifi != null) {
            deviceAps[0] = AppUtils.getConnectedSsid(getApplicationContext());
        }


        // Slot 0 keeps the connected SSID and falls back to the first device access point only
        // when that SSID is null or empty; the other slots copy device access points by index.
        // Example: connected to "Home" with device access points A, B, C gives ["Home", B, C], and
        // with no connected SSID it gives [A, B, C].
        for (int i = 0; i < deviceApResults.size(); i++) {
            if (i != 0 || TextUtils.isEmpty(deviceAps[0])) {
                deviceAps[i] = deviceApResults.get(i).SSID;
            }
        }

        // The chosen entry's SSID, the candidate list and the current network id go to the
        // configuration screen, started for a result with request code 1.
        ConfigDeviceActivity_.intentBuilder(ScanWifiAPListActiivty.this)
                .withDeviceSsid(scanResults.get(which).SSID)
                .withAllSsid(deviceAps)
                .withCurrentNetworkId(homeWifi.getNetworkId())
                .startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child returning RESULT_OK closes this list and
        // passes RESULT_OK up to whoever started it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView abPullToRefreshView) {
        //需要请求定位权限时等待授权结果，否则直接扫描
        if (!requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION_PERMISSION)) {
            startScan();
        }
    }

    @Override
    public void onScanResults(List<ScanResult> deviceAps, List<ScanResult> scanResults) {
        hideLoading();

        // Keeps the scanner's list reference as it is; onConnectClick reads it later.
        deviceApResults = deviceAps;
        // Cleared and refilled in place because the adapter holds this list object; the qualified
        // name is needed because the parameter shadows the field.
        this.scanResults.clear();
        this.scanResults.addAll(scanResults);
        wifiApAdapter.notifyDataSetChanged();
        updateEmptyState();

    }

    @Override
    public void onScanError(int which) {
        updateEmptyState();
    }

    private void updateEmptyState() {

        // Stops the pull-to-refresh spinner whether the scan came from a pull or from setup.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.stopRefresh();
        }

        if (scanResults.size() == 0) {
            // The header count check stops the placeholder from being added twice on repeated
            // empty results; any existing header also blocks the add.
            if (apListView.getHeaderViewsCount() == 0) {
                apListView.addHeaderView(getEmptyView());
            }
        } else {
            // Removal uses the cached instance from getEmptyView so it matches the header that was
            // added.
            apListView.removeHeaderView(getEmptyView());
        }
    }



    private View getEmptyView() {
        if (emptyView == null) emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_ap, null);
        return emptyView;
    }

    final void startScan() {
        // A null filter is passed and this activity is the listener, so results come back through
        // onScanResults or onScanError.
        wifiHelper.startScanWithFilter(null, this);
    }

    private void showLocationRationale(final int requestCode) {
        // Display a SnackBar with an explanation and an OK button.
        Snackbar.make(findViewById(android.R.id.content), R.string.location_rationale, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new ScanWifiAPPermissionClickListener(this))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first grant result is checked because a single permission was
                // requested; an empty array counts as denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    // On denial no scan runs, so the loading dialog is closed here and the empty
                    // placeholder takes the place of results.
                    hideLoading();
                    showLocationRationale(REQUEST_LOCATION_PERMISSION);
                    updateEmptyState();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
