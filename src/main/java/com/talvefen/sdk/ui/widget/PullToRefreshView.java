package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container the screens' layouts use.
 */
public class PullToRefreshView extends AbPullToRefreshView {

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
