package com.talvefen.sdk.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs timed Bluetooth LE scans for its callbacks: each advertisement that the scanner accepts
 * and whose name passes the filter goes to every callback, then the end of the scan.
 */
public class BluetoothScanClient {

    private final Context context;
    private final List<BluetoothScanner.ScanCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothScanClient(Context context) {
        this.context = context;
    }

    public void addScanCallback(BluetoothScanner.ScanCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeScanCallback(BluetoothScanner.ScanCallback callback) {
        callbacks.remove(callback);
    }

    /** True when location may be used for the scan; otherwise asks the user for it. */
    public boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        return false;
    }

    public void startScan(final NameScanFilter filter, int timeoutMillis) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        final BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
        final BleScanner scanner = new BleScanner(context, false, new DefaultScanFilter[]{filter});
        final android.bluetooth.le.ScanCallback scanCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                if (record != null && scanner.accepts(result.getDevice()) && filter.matches(record.getDeviceName())) {
                    ScanDeviceResult found = new ScanDeviceResult(result.getDevice(), result.getRssi(), record.getBytes());
                    for (BluetoothScanner.ScanCallback callback : callbacks) {
                        callback.onScanResult(found);
                    }
                }
            }
        };
        for (BluetoothScanner.ScanCallback callback : callbacks) {
            callback.onScanStart();
        }
        leScanner.startScan(null, new ScanSettings.Builder().setScanMode(scanner.getScanMode()).build(), scanCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leScanner.stopScan(scanCallback);
                for (BluetoothScanner.ScanCallback callback : callbacks) {
                    callback.onScanFinish();
                }
            }
        }, timeoutMillis);
    }
}
