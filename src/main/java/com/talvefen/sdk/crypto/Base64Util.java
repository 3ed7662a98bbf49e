/*
 * Decodes a Base64 string into a String by sizing a byte array with decodedLength and filling it
 * from an Android Base64InputStream with default flags.
 */
package com.talvefen.sdk.crypto;

import android.util.Base64InputStream;

import java.io.ByteArrayInputStream;

public class Base64Util {
    public static String decodeBase64(String base64) {
        int length = decodedLength(base64);
        byte[] bytes = new byte[length];
        try {
            Base64InputStream inputStream = new Base64InputStream(new ByteArrayInputStream(base64.getBytes()), 0);
            inputStream.read(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(bytes);
    }

    /**
     * @param base64 : base64 str
     * @return decode len
     */
    public static int decodedLength(String base64) {
        // Three bytes per four characters, minus one for each character from the first '=' onward:
        // an 8-character string ending in '==' gives 6 - 2 = 4.
        int len = base64.length() / 4 * 3;
        int index = base64.indexOf('=');
        if (index != -1) {
            len = len - (base64.length() - index);
        }

        return len;
    }
}
