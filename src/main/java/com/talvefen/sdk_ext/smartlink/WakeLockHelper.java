/*
 * Holds one process-wide full wake lock, created lazily on the first acquire with double-checked
 * locking on a shared monitor, and lets callers acquire or release it.
 */
package com.talvefen.sdk_ext.smartlink;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {

    private static Object lock = new Object();
    private static PowerManager.WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            synchronized (lock) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    wakeLock = pm.newWakeLock(
                            PowerManager.FULL_WAKE_LOCK,
                            "TalvefenSDK ConnectWakeLock"
                    );
                    // Without reference counting, a single release frees the lock however many
                    // acquires came before.
                    wakeLock.setReferenceCounted(false);
                }
            }
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock.acquire();
        } else {
            wakeLock.acquire();
        }
    }

    public static void releaseWakeLock() {
        // Does nothing if acquire was never called or the lock is already released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
