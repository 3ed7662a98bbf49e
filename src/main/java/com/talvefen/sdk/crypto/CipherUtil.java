/*
 * Bridges hex strings and the native JUtils functions. decrypt turns a hex string into bytes,
 * passes them to getReallyValue and returns the result as a String. decryptStoredValue passes a
 * key to getStoreAccessValue and returns the bytes as uppercase hex.
 */
package com.talvefen.sdk.crypto;

import android.text.TextUtils;

import com.talvefen.sdk.ndk.JUtils;

public class CipherUtil {
    public static String decrypt(String value) {
        // Empty input returns an empty string, and any exception, such as a bad hex digit, leaves
        // this null.
        String res = null;
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }

            res = new String(JUtils.getReallyValue(hexToBytes(value)));
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * Returns the native store value for the given key as a hex string,
     * or the key itself if the native call fails.
     */
    public static String decryptStoredValue(String value) {
        String res = value;
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }

            // A null native result becomes an empty string through bytesToHex.
            res = bytesToHex(JUtils.getStoreAccessValue(value));
        } catch (Exception e) {
        }

        return res;
    }

    private static byte[] hexToBytes(String str) {
        // Each pair of characters becomes one byte, and an odd trailing character is dropped, so
        // "0aF" yields the single byte 0x0A.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
        }

        return bytes;
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuffer md5str = new StringBuffer(bytes.length * 2);

            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(md5str, bytes[i]);
            }
            return md5str.toString();
        }
    }

    private static void appendHexByte(StringBuffer sb, byte val) {
        final char[] hexDigits = "0123456789ABCDEF".toCharArray();
        // Masking after the shift drops sign extension: byte -1 gives 15 for both nibbles, so
        // "FF".
        sb.append(hexDigits[(val >> 4) & 0x0f]).append(hexDigits[val & 0x0f]);
    }
}
