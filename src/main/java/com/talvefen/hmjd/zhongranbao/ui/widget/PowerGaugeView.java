/*
 * Draws a power gauge from three drawable bitmaps: a dial scale centred in the view, a pointer
 * rotated about the bottom centre by an angle proportional to value, and a hub bitmap placed near
 * the bottom edge. setValue clamps the requested power to 0–2200 and starts a single ValueAnimator
 * that runs from the current value to just past the target, cancelling any earlier one. The update
 * and bounce listeners it attaches both receive this view. The bitmaps are recycled on detach and
 * decoded again on a later attach.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import java.util.ArrayList;
import java.util.List;

public class PowerGaugeView extends View {
    private static final int DEFAULT_STYLE = 0;
    /**
     * 可显示的最大功率
     */
    private static final int MAX_POWER = 2200;
    /**
     * 表盘中得刻度图
     */
    private Bitmap degreeBitmap;
    /**
     * 指针
     */
    private Bitmap pointBitmap;
    /**
     * 指针中心的圆形背景
     */
    private Bitmap handCenterBitmap;
    /**
     * setValue clears this list before adding, so it holds at most one animator.
     */
    private List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Static, so every gauge shares one Paint, configured once in the block below.
     */
    private static Paint paint = new Paint();
    /**
     * The power onDraw draws the pointer at; setValue starts its animation from here.
     */
    int value;

    static {
        paint.setAntiAlias(true);
        // setFlags replaces every flag, so setFilterBitmap must come after it or filtering of the
        // rotated pointer would be lost.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
    }

    public PowerGaugeView(Context context) {
        super(context);
        loadBitmaps();
    }

    public PowerGaugeView(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps();
    }

    public PowerGaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    private void loadBitmaps() {
        degreeBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_gauge_degree);
        pointBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_gauge_point);
        handCenterBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_gauge_handcenter);
    }

    /**
     * True if any animator in the list is still running.
     */
    private boolean isAnimating() {
        boolean isAnimating = false;
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator valueAnimator = animators.get(i);
            if (valueAnimator.isRunning()) {
                isAnimating = true;
                break;
            }
        }
        return isAnimating;
    }

    public void setValue(int value) {
        // Out-of-range requests are clamped, so -50 becomes 0 and 3000 becomes 2200.
        if (value > MAX_POWER)
            value = MAX_POWER;
        else if (value < 0)
            value = 0;
        boolean rightDirection = value > this.value;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(this.value,
                rightDirection ? value + 10 : value - 10);
        // Longer moves take longer: 500 to 1200 gives 700 * 0.15 + 1000 = 1105 ms, and no change
        // still takes 1000 ms.
        int duration = (int) (Math.abs(value - this.value) * 0.15F) + 1000;
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new GaugeUpdateListener(this));
        valueAnimator.addListener(new GaugeBounceListener(this, rightDirection));
        // A pointer still moving to an earlier value stops there, without its bounce.
        for (ValueAnimator running : animators) {
            running.removeAllListeners();
            running.cancel();
        }
        animators.clear();
        animators.add(valueAnimator);
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted in the order dial, pointer, hub, so each later bitmap covers the earlier ones.
        drawBitmapCentered(canvas, degreeBitmap, 0);
        drawPointer(canvas, value);
        drawBitmapBottom(canvas, handCenterBitmap, 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach recycled them.
        if (degreeBitmap.isRecycled()) loadBitmaps();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        degreeBitmap.recycle();
        pointBitmap.recycle();
        handCenterBitmap.recycle();
    }

    private void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int yOffsetType) {
        canvas.save();
        // Half the view size, despite the names.
        float width = (float) (getWidth() / 2.0);
        float height = (float) (getHeight() / 2.0);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float left = (float) (width - bitmapWidth / 2.0);
        float top;
        // Type 1 lifts the bitmap so the point 6.5/8 of the way down it sits at the vertical
        // centre; any other type centres it. onDraw passes 0.
        if (1 == yOffsetType)
            top = (float) (height - bitmapHeight * 6.5 / 8);
        else
            top = (float) (height - bitmapHeight / 2.0);
        canvas.drawBitmap(bitmap, left, top, paint);
        canvas.restore();
    }

    private void drawBitmapBottom(Canvas canvas, Bitmap bitmap,
                                  double post, int yOffsetType) {
        canvas.save();
        float width = (float) (getWidth() / 2.0);
        float height = (float) (getHeight() / 2.0);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float left = (float) (width - bitmapWidth / 2.0);
        float top;
        // Top is 7/6.5 of the bitmap height above the view bottom, so its lower edge sits 1/13 of
        // its height above the bottom.
        top = (float) (getHeight() - bitmapHeight * 7.0f / 6.5);
        canvas.drawBitmap(bitmap, left, top, paint);
        canvas.restore();
    }

    /**
     * 画表针(根据半圆表示的功率计算出表针的旋转角度)
     */
    private void drawPointer(Canvas canvas, double power) {
        canvas.save();
        float width = (float) (getWidth() / 2.0);
        float height = (float) (getHeight() / 2.0);
        float pointLow = 1100;
        // Degrees from upright: 1100, half of MAX_POWER, leaves the pointer straight up; 2200
        // gives 1100 * 0.0623 ≈ 68.5° clockwise, and 0 gives about 68.5° anticlockwise.
        float offset = (float) ((power - pointLow) * 0.0623);
        // The pivot is the middle of the bottom edge, so the pointer swings about a point just
        // below its base.
        canvas.rotate(offset, width, getHeight());
        float left = (float) (width - pointBitmap.getWidth() / 2.0);
        // The pointer's lower edge sits 1/14 of its height above the view bottom, just above the
        // pivot.
        float top = (float) (getHeight() - pointBitmap.getHeight() * 7.5 / 7.0);
        canvas.drawBitmap(pointBitmap, left, top, paint);
        canvas.restore();
    }
}
