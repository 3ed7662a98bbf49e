/*
 * Static helpers only; the private constructor prevents instances.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion and value lookup for the progress views.
 */
final class ProgressUtils {

    private ProgressUtils() {
    }

    static int dpToPx(Resources res, float dp) {
        // Rounds to whole pixels: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, which
        // rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    static float spToPx(Resources res, float sp) {
        // Stays an unrounded float, for text sizes.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    /**
     * A linear scan; an empty array gives false.
     */
    static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
