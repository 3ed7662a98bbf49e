/*
 * Rebuilds ScanDeviceResult objects from a Parcel for Android's Parcelable machinery; each
 * interface method forwards to a public helper that calls the Parcel constructor or allocates a
 * typed array.
 */
package com.talvefen.sdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanDeviceResultCreator implements Parcelable.Creator<ScanDeviceResult> {
    @Override
    public ScanDeviceResult createFromParcel(Parcel source) {
        return createResult(source);
    }

    @Override
    public ScanDeviceResult[] newArray(int size) {
        return createResultArray(size);
    }

    public ScanDeviceResult createResult(Parcel source) {
        return new ScanDeviceResult(source);
    }

    public ScanDeviceResult[] createResultArray(int size) {
        // Every slot starts as null.
        return new ScanDeviceResult[size];
    }
}
