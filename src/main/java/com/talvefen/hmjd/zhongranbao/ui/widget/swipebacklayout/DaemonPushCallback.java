package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout;

import android.app.Activity;

/**
 * The swipe-back translucency helper, under the name its callers use: while a screen is swiped
 * away, the screen below must show through it.
 */
public final class DaemonPushCallback {

    private DaemonPushCallback() {
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
