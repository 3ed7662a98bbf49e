/*
 * Static helpers that turn letter-prefixed status strings into ints and back.
 */
package com.talvefen.sdk.hardware;

import android.text.TextUtils;

public abstract class HardwareCodes {

    public static final int RESULT_FAIL = -1;
    public static final int RESULT_OK = 0;

    public static final int STATUS_INVALID = -2;
    public static final int STATUS_SEE = -100;
    public static final int STATUS_BUSY = 4;

    /**
     * Drops the first character and parses the rest, so "S04" gives 4 (STATUS_BUSY). "SEE" fails
     * to parse as "EE" and, matched case-insensitively, gives STATUS_SEE. Null, empty or any other
     * unparsable text gives STATUS_INVALID.
     */
    public static int parseCode(String codeStr) {
        int code = STATUS_INVALID;

        if (!TextUtils.isEmpty(codeStr)) {
            try {
                int result = Integer.valueOf(codeStr.substring(1));
                code = result;
            } catch (Exception e) {
                if (TextUtils.equals("SEE", codeStr.toUpperCase())) {
                    code = STATUS_SEE;
                }
            }
        }
        return code;
    }

    /**
     * Pads to at least two digits: 4 gives "S04", 123 gives "S123".
     */
    public static String formatSCode(int code) {
        return String.format("S%02d", code);
    }

    public static String formatBCode(int code) {
        return String.format("B%02d", code);
    }

}
