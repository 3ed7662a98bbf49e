/*
 * Converts dp and sp to pixels using the given view or context's display metrics. dp rounds to the
 * nearest whole pixel: at density 1.5, 10 dp is 15 px and 3 dp is 4.5, which rounds to 5 px.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Sizes in dp and sp for the list footer and header.
 */
final class ViewUtils {

    private ViewUtils() {
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    static void setTextSizeSp(TextView view, float sp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Padding given in dp. */
    static void setPadding(View view, int left, int top, int right, int bottom) {
        Context c = view.getContext();
        view.setPadding(dp(c, left), dp(c, top), dp(c, right), dp(c, bottom));
    }

    static void measure(View view) {
        // UNSPECIFIED lets the view take its natural size, so its measured width and height can be
        // read before any layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
