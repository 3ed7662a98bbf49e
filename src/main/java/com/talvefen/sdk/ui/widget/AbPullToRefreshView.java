/*
 * The header sits at child index 0, so the layout's own child becomes index 1, which content()
 * reads. onInterceptTouchEvent remembers where the finger went down and claims a move once it
 * drags downward while the content cannot scroll up. onTouchEvent then starts a refresh on release
 * if the pull was long enough. The refreshing flag blocks further refreshes until stopRefresh().
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * A container whose content is pulled down to refresh: pulled far enough while the content is at
 * its top, it shows its header and calls its listener until stopRefresh().
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(AbPullToRefreshView view);
    }

    private final TextView header;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loadMoreEnabled = true;
    private float downY;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setText(R.string.footer_loading);
        header.setVisibility(GONE);
        // Inserting at index 0 puts the 40 dp header above any child declared in the layout.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dp(context, 40)));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            View content = content();
            // Example: at density 2, 10 dp is 20 px, so a move 25 px below downY is claimed. If
            // the content can still scroll up (canScrollVertically(-1)), the gesture is left to
            // it.
            return ev.getY() - downY > ViewUtils.dp(getContext(), 10) && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY comes from the ACTION_DOWN seen in onInterceptTouchEvent. At density 2, the pull
        // must exceed 120 px to start a refresh.
        if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > ViewUtils.dp(getContext(), 60)) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
        // Returning true keeps the rest of the gesture coming here once it has been claimed.
        return true;
    }
}
