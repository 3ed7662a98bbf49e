/*
 * Wraps an activity's content and lets ViewDragHelper drag it only from the left edge, clamped
 * between 0 and the width. Each move updates scrollPercent, which tells listeners when a third is
 * crossed and finishes the activity at full width. On release the content settles fully out or
 * back to 0, driven frame by frame from computeScroll. attachToActivity must run before any drag,
 * since it sets both the content and the activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's content so that it can be dragged away from the left edge: let go past a
 * third of the width and the screen finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    /**
     * The fraction of the width past which a release finishes the screen instead of springing
     * back.
     */
    private static final float THRESHOLD = 1 / 3f;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enabled = true;
    private float scrollPercent;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Listeners hear of edge touches even when the touched child is not the content
                // and no drag starts.
                boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
                if (edge) {
                    for (SwipeListener listener : listeners) {
                        listener.onEdgeTouch(ViewDragHelper.EDGE_LEFT);
                    }
                }
                return child == content && edge;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                float before = scrollPercent;
                // Math.max guards against a zero width before layout. With a width of 1080, a left
                // of 400 gives about 0.37, past the third.
                scrollPercent = (float) left / Math.max(getWidth(), 1);
                // Fires on each upward crossing, so dragging back under and over again fires it
                // again.
                if (before < THRESHOLD && scrollPercent >= THRESHOLD) {
                    for (SwipeListener listener : listeners) {
                        listener.onScrollOverThreshold();
                    }
                }
                // Finishes with no transition, since the content has already slid off screen; the
                // isFinishing check keeps it from finishing twice.
                if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A release at 0.28 of the width springs back to 0 unless it is moving right. Any
                // rightward velocity, or a position of a third or more, sends it to the full
                // width.
                int left = scrollPercent >= THRESHOLD || xvel > 0 ? getWidth() : 0;
                dragHelper.settleCapturedViewAt(left, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                for (SwipeListener listener : listeners) {
                    listener.onScrollStateChange(state, scrollPercent);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        this.enabled = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        // Removed from the decor before being added here, since a view can have only one parent.
        decor.removeView(child);
        addView(child);
        content = child;
        decor.addView(this);
    }

    /** Slides the content away to the right; the activity finishes when it is gone. */
    public void scrollToFinishActivity() {
        if (content != null) {
            dragHelper.smoothSlideViewTo(content, getWidth(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled nothing is intercepted, so touches reach the content as usual.
        return enabled && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returns true so that the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling view one step and asks for the next frame, until the slide
        // ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
