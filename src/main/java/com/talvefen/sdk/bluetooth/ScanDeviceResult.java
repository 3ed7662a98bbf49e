package com.talvefen.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement seen in a scan: the device, its signal strength and the raw scan record.
 */
public class ScanDeviceResult implements Parcelable {

    public static final Parcelable.Creator<ScanDeviceResult> CREATOR = new ScanDeviceResultCreator();

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public ScanDeviceResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    ScanDeviceResult(Parcel source) {
        device = source.readParcelable(BluetoothDevice.class.getClassLoader());
        rssi = source.readInt();
        scanRecord = source.createByteArray();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }
}
