package com.talvefen.sdk.bluetooth;

/**
 * What a Bluetooth LE scan reports to the ones that follow it.
 */
public interface BluetoothScanner {

    interface ScanCallback {
        void onScanStart();

        void onScanFinish();

        void onScanResult(ScanDeviceResult scanDeviceResult);
    }
}
