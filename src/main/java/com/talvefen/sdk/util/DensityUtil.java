/*
 * Scales dp by the screen density and rounds: 10 dp at density 2.75 is 27.5, which gives 28 px.
 */
package com.talvefen.sdk.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
