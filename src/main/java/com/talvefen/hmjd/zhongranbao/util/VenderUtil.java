/*
 * Fixes this build's vendor to HMJD in a constant. isAppVender compares a constant against it, and
 * isShowDeviceListBar returns true only for HMJD.
 */
package com.talvefen.hmjd.zhongranbao.util;

public enum VenderUtil {

    HMJD,
    ANJ,
    VOOMA,
    KAIMEIDI;

    private static final VenderUtil appVender = HMJD;

    public boolean isAppVender() {
        return getAppVender() == this;
    }

    public static VenderUtil getAppVender() {
        return appVender;
    }

    public static boolean isShowDeviceListBar() {
        boolean show = false;
        // Every other vendor has no case and leaves show false.
        switch (getAppVender()) {
            case HMJD:
                show = true;
                break;
        }
        return show;
    }
}
