package com.talvefen.sdk.util;

import java.nio.charset.StandardCharsets;

/**
 * Text carried as hex in a device frame.
 */
public class ByteUtil {

    /** "48454A" gives "HEJ"; an odd last digit is dropped. */
    public static String hexToText(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
