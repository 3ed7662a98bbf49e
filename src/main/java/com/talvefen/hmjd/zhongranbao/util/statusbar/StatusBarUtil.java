/*
 * On Lollipop and later, setColor lets the window draw the system bar background and sets the
 * status bar to the given colour, and setDefault clears that flag again. On older releases both
 * methods do nothing.
 */
package com.talvefen.hmjd.zhongranbao.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Tints the status bar with a screen's colour, or gives it back its default.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setDefault(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the flag is cleared; the colour set earlier stays stored on the window.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
