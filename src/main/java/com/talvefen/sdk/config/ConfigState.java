package com.talvefen.sdk.config;

import com.talvefen.sdk.smartconfig.WakeLockUtil;

/**
 * What a set-up leaves held: a set-up that could not start lets the phone sleep again.
 */
public class ConfigState {

    public static void reset() {
        WakeLockUtil.releaseWakeLock();
    }
}
