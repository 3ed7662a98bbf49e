/*
 * Holds one flag, opened, which setOpened changes and onDraw paints as a coloured rounded track
 * with a white knob at one end. performClick either flips the flag itself or defers to the state
 * listener, then runs the normal click handling.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A click turns it over before the click listener runs, so the listener reads
 * the new state; with a state listener set, the listener decides instead.
 */
public class SwitchView extends View {

    public interface OnStateChangeListener {
        void onOpened(SwitchView view);

        void onClosed(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangeListener stateListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Repaints without notifying any listener, so code can set the state from device data
        // without triggering callbacks.
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    @Override
    public boolean performClick() {
        // Without a state listener the flag flips first, so the OnClickListener run by
        // super.performClick reads the new value. With a state listener the flag stays as it is:
        // the listener is told which state the user asked for and may call setOpened itself.
        if (stateListener == null) {
            setOpened(!opened);
        } else if (opened) {
            stateListener.onClosed(this);
        } else {
            stateListener.onOpened(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 30 dp, resolved against the parent's specs. At density 2, a
        // wrap_content switch measures 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(opened ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is half the height less 3 px, which leaves a rim inside the track. Its
        // centre sits half a height in from the end that matches the state.
        canvas.drawCircle(opened ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
