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

    /** The same answer from the same device at the same address. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UDPScanInfo)) {
            return false;
        }
        UDPScanInfo other = (UDPScanInfo) o;
        return java.util.Objects.equals(ip, other.ip) && java.util.Objects.equals(deviceId, other.deviceId) && java.util.Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(ip, deviceId, data);
    }

    @Override
    public String toString() {
        return deviceId + "@" + ip + " " + data;
    }
}
