package com.talvefen.sdk.util;

import java.util.Locale;

/**
 * Hex text of bytes and numbers, in the upper case the device frames use.
 */
public class HexUtil {

    public static String bytesToHex(byte[] bytes) {
        String hex = FileReadUtils.bytesToHex(bytes);
        return hex == null ? null : hex.toUpperCase(Locale.ROOT);
    }

    /** Two digits at least: 5 gives "05", 200 gives "C8". */
    public static String intToHex(int value) {
        return String.format(Locale.ROOT, "%02X", value);
    }
}
