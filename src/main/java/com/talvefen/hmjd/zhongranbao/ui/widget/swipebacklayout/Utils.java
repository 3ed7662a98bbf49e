package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout;

import android.app.Activity;

/**
 * The swipe-back translucency helper: while a screen is swiped away, the screen below must show
 * through it.
 */
public final class Utils {

    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
