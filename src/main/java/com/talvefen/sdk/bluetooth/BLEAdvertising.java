package com.talvefen.sdk.bluetooth;

import com.talvefen.sdk.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The fields of a raw advertisement (length, type, data structures) that the scans read: the
 * local name and the manufacturer-specific data, the latter as upper-case hex.
 */
public class BLEAdvertising {

    private static final int SHORT_LOCAL_NAME = 0x08;
    private static final int COMPLETE_LOCAL_NAME = 0x09;
    private static final int MANUFACTURER_DATA = 0xFF;

    private String localName;
    private String manufacturer;

    public static BLEAdvertising parse(byte[] scanRecord) {
        BLEAdvertising advertising = new BLEAdvertising();
        int i = 0;
        while (i < scanRecord.length && scanRecord[i] != 0) {
            int length = scanRecord[i] & 0xFF;
            int type = scanRecord[i + 1] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, i + 2, Math.min(i + 1 + length, scanRecord.length));
            if (type == SHORT_LOCAL_NAME || type == COMPLETE_LOCAL_NAME) {
                advertising.localName = new String(data, StandardCharsets.UTF_8);
            } else if (type == MANUFACTURER_DATA) {
                advertising.manufacturer = HexUtil.bytesToHex(data);
            }
            i += 1 + length;
        }
        return advertising;
    }

    public String getLocalName() {
        return localName;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
