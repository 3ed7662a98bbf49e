/*
 * Wraps BaseScanner with a legacy flag and a filter array, both fixed at construction; device
 * acceptance is decided by the inherited matches check, and the flag selects the scan mode.
 */
package com.talvefen.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BleScanner extends BaseScanner {

    boolean legacyMode;
    ScanFilter[] filters;

    public BleScanner(Context context, boolean legacyMode, ScanFilter[] filters) {
        super(context);
        this.legacyMode = legacyMode;
        this.filters = filters;
    }

    @Override
    public boolean accepts(BluetoothDevice device) {
        return matches(device);
    }

    @Override
    public int getScanMode() {
        // Legacy mode yields 3, otherwise 2.
        return legacyMode ? 3 : 2;
    }
}
