/*
 * Keeps one process-wide full wake lock, created lazily from the first Context passed in and
 * shared by every caller. Because reference counting is off, one releaseWakeLock frees it however
 * many acquireWakeLock calls came before. Release does nothing if the lock was never created or is
 * not held.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.PowerManager;

import com.talvefen.sdk.util.Logger;

public class WakeLockUtil {

    private static PowerManager.WakeLock wakeLock;
    private static Object lock = new Object();

    @SuppressWarnings("deprecation")
    public static void acquireWakeLock(Context con) {
        if (wakeLock == null) {
            synchronized (lock) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) con.getSystemService(Context.POWER_SERVICE);
                    wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "TalvefenSDK ConnectWakeLock");
                    wakeLock.setReferenceCounted(false);
                }
            }
        }
        // A held lock is released and taken again rather than stacked.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock.acquire();
        } else {
            wakeLock.acquire();
        }
        Logger.info("ConnectWakeLock acquireWakeLock");
    }

    public static void releaseWakeLock() {
    	Logger.info("ConnectWakeLock releaseWakeLock");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
