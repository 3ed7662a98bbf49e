package com.talvefen.hmjd.zhongranbao.bean;

import android.text.TextUtils;

/**
 * The switch state of a socket-style device, from the first comma field of its s00 text.
 */
public class HardwareSocketStatus {

    private boolean chakongOpen;

    public static HardwareSocketStatus parseS00(String s00) {
        if (TextUtils.isEmpty(s00)) {
            return null;
        }
        HardwareSocketStatus status = new HardwareSocketStatus();
        status.chakongOpen = parseS03(s00.split(",")[0]) != 0;
        return status;
    }

    /** The power value in s03, 0 when it is missing or not a number. */
    public static int parseS03(String s03) {
        try {
            return Integer.parseInt(s03.trim(), 16);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isChakongOpen() {
        return chakongOpen;
    }
}
