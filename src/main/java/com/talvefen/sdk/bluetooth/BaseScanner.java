package com.talvefen.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * A Bluetooth LE scanner's choices: which devices it accepts and the scan mode it asks for.
 */
public abstract class BaseScanner {

    protected final Context context;

    public BaseScanner(Context context) {
        this.context = context;
    }

    public abstract boolean accepts(BluetoothDevice device);

    /** A scan mode of android.bluetooth.le.ScanSettings. */
    public abstract int getScanMode();

    /** A device that the adapter reported. */
    protected boolean matches(BluetoothDevice device) {
        return device != null;
    }
}
