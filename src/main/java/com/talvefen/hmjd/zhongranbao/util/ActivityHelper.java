/*
 * Holds a replaceable Context behind a private constructor. create builds an instance, and
 * updateContext swaps the context; both are followed by init.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.content.Context;

public final class ActivityHelper extends AppHelper {
    private Context context;

    private ActivityHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

    public static ActivityHelper create(Context context) {
        return new ActivityHelper(context);
    }

    public void updateContext(Context context) {
        this.context = context;
        init();
    }
}
