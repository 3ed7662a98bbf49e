/*
 * The setters only store a value and call postInvalidate, which may be called off the UI thread.
 * onDraw rebuilds the ring from the current size on every draw: a grey full circle, then the
 * coloured arc from twelve o'clock, then the raw progress number centred.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the progress, with the progress as a number in its middle. Progress may
 * be set from any thread.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Volatile, so a value set on another thread is seen by onDraw.
     */
    private volatile int max = 100;
    private volatile int progress;
    private int progressColor = Color.BLUE;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 24);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        postInvalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 160 dp. resolveSize honours exact or at-most specs from the parent.
        int size = (int) (getResources().getDisplayMetrics().density * 160);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 8;
        // The stroke is centred on the oval's edge, so shrinking by one stroke width keeps half a
        // stroke of margin on each side.
        float side = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // Progress is capped at max, and max is taken as at least 1 so the division never uses 0.
        // Example: progress 25 and max 100 give a 90° sweep. Progress 150 and max 100 give a full
        // 360°.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / Math.max(max, 1), false, ringPaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the digits are vertically centred. The number shown is progress itself, not a
        // percentage.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
