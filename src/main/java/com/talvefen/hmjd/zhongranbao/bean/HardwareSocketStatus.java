package com.talvefen.hmjd.zhongranbao.bean;

import android.text.TextUtils;

/**
 * The switch state of a device: a heater's from the power in its s00 status frame, a socket-style
 * device's from the first comma field of its s00 text.
 */
public class HardwareSocketStatus {

    private boolean chakongOpen;

    public static HardwareSocketStatus parseS00(String s00) {
        if (TextUtils.isEmpty(s00)) {
            return null;
        }
        HardwareSocketStatus status = new HardwareSocketStatus();
        HMJDProtocol heater = HMJDProtocol.parse(s00);
        status.chakongOpen = heater != null ? heater.isOn : parseS03(s00.split(",")[0]) != 0;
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
