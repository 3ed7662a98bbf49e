package com.talvefen.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BleScanner extends BaseScanner {

    boolean legacyMode;
    DefaultScanFilter[] filters;

    public BleScanner(Context context, boolean legacyMode, ScanFilter2[] filters) {
        super(context);
        this.legacyMode = legacyMode;
        // The caller must pass an array created as DefaultScanFilter[]; any other array type makes
        // this cast throw ClassCastException.
        this.filters = (DefaultScanFilter[]) filters;
    }

    @Override
    public boolean accepts(BluetoothDevice device) {
        return matches(device);
    }

    @Override
    public int getScanMode() {
        return legacyMode ? 3 : 2;
    }
}
