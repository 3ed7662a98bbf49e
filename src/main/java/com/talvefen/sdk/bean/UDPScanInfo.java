package com.talvefen.sdk.bean;

/**
 * A device that answered the LAN discovery probe: its address, id and the data of its answer.
 */
public class UDPScanInfo {

    public final String ip;
    public final String deviceId;
    public final String data;

    public UDPScanInfo(String ip, String deviceId, String data) {
        this.ip = ip;
        this.deviceId = deviceId;
        this.data = data;
    }

    @Override
    public String toString() {
        return deviceId + "@" + ip + " " + data;
    }
}
