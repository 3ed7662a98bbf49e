/*
 * Draws a draggable arc gauge. A track arc, either continuous or split into tick segments, has its
 * leading part painted to show progress, with a round thumb and formatted value text just outside
 * its outer edge and a ring of per-value tick marks with labels inside it. The constructor reads
 * styled attributes into override/ratio pairs, colors and formats, then creates the paints.
 * onSizeChanged fits the radius to the view and fixes the center and arc bounds that all later
 * drawing and touch math uses. Each onDraw reconfigures the paints and draws, recording the thumb
 * position; onTouchEvent hit-tests that position, turns the touch angle into progress and notifies
 * the drag and release listeners inherited from MasterAbsProgress.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.OverScroller;

import com.talvefen.hmjd.zhongranbao.R;

/**
 * Geometry hangs off radius: arc width defaults to a ratio of it and most other sizes to a ratio
 * of arc width, so sizes computed before onSizeChanged use the radius read from XML.
 */
public class MasterArcProgressView extends MasterAbsProgress {
    // 默认值
    private static final int DEFAULT_ARC_WIDTH = 30;//圆弧背景宽度
    private static final int DEFAULT_ARC_COLOR = Color.GRAY;//圆弧背景颜色
    private static final int DEFAULT_PROGRESS_INT = 0;
    private static final int DEFAULT_THUMB_SIZE = 30;
    private static final int DEFAULT_TICK_COUNT = 10;
    private static final int DEFAULT_BLUE = Color.BLUE;
    private static final float DEFAULT_THUMB_RATIO = 0.1f;
    private static final float DEFAULT_TICK_RATIO = 0.36f;
    private static final float DEFAULT_LABEL_RATIO = 0.15f;
    private static final int DEFAULT_VALUE_TEXT_SIZE = 12;// SP
    private static final int DEFAULT_VALUE_GAP = 13;//DP
    private static final int DEFAULT_MIN_PROGRESS_INT = 0;
    private static final float DEFAULT_MAX_VALUE = 100f;
    private static final float DEFAULT_MIN_VALUE = 0f;
    private static final float DEFAULT_PROGRESS = 0f;
    /**
     * Besides being the default sweep, 270 is used as the center direction of every arc and tick
     * ring. Canvas angles run clockwise from the positive x axis with y pointing down, so 270 is
     * straight up and a 270-degree sweep runs from 135 (lower left) to 405, which is 45 (lower
     * right), leaving the gap at the bottom.
     */
    private static final int DEFAULT_SWEEP = 270; // 角度
    private static final float DEFAULT_THUMB_OFFSET_RATIO = 0.1f;
    private static final int DEFAULT_THUMB_OFFSET = 5;
    private static final float DEFAULT_LABEL_OFFSET_RATIO = 0.36f;
    private static final String DEFAULT_VALUE_FORMAT_CELSIUS = "%.0f℃";//温度单位默认为摄氏度
    private static final String DEFAULT_VALUE_FORMAT_HINT = "%.0f";//文字标签默认格式
    private static final int DEFAULT_TEXT_PADDING = 10;
    private static final int DEFAULT_LABEL_TEXT_SIZE = 12;//默认文字标签大小
    private static final int DEFAULT_LABEL_PADDING = 10;
    private static final int DEFAULT_TICK_WIDTH = 30;
    private static final int DEFAULT_TICK_COLOR = Color.GRAY;
    private static final int DEFAULT_TICK_GAP = 8;
    private static final float DEFAULT_STROKE_RATIO = 0.05f;
    private static final int DEFAULT_LABEL_SIZE = 50;
    private static final int DEFAULT_STROKE_WIDTH = 2;//刻度线宽度默认值
    private static final int DEFAULT_TICK_MODE = 0;
    private static final int DEFAULT_LABEL_MODE = 0;
    private static final int DEFAULT_VALUE_TEXT_COLOR = -1;
    private static final int DEFAULT_THUMB_COLOR = -1;
    private static final int DEFAULT_LABEL_COLOR = -1;
    private static final boolean DEFAULT_TOUCH_ENABLED = false;
    private static final int DEFAULT_TICK_SWEEP = 270;
    private static final int DEFAULT_TICK_STROKE_WIDTH = 2;
    private static final float DEFAULT_TICK_STROKE_RATIO = 0.05f;
    private static final int DEFAULT_ARC_TICK_COUNT = 51;

    //标记
    public static final String TAG = "MasterArcProgressView";
    public static final int MODE_DUAL = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_NONE = 0;
    /**
     * The tickMode value that makes drawProgressArc draw radial segments instead of two continuous
     * arcs.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 2;
    public static final int MODE_FIRST = 1;

    //属性
    private int strokeWidthOverride;
    /**
     * Each Override/Ratio pair feeds one get*Px method: a positive override in pixels wins,
     * otherwise the ratio multiplies the arc width, whose own ratio multiplies radius.
     */
    private float strokeWidthRatio;
    private int arcWidthOverride;
    private float arcWidthRatio;
    private int tickWidthOverride;
    private float tickWidthRatio;
    private int tickLengthOverride;
    private float tickLengthRatio;
    private int labelOffsetOverride;
    private float labelOffsetRatio;
    private int thumbSizeOverride;
    private float thumbSizeRatio;
    private int thumbOffsetOverride;
    private float thumbOffsetRatio;
    private int labelTextAppearance;
    private float labelTextSize;
    private int labelColor;
    private int labelPadding;
    private String labelFormat;
    private int valueTextAppearance;
    private float valueTextSize;
    private int valueGap;
    private int valueTextColor;
    private String valueFormat;
    private int tickCount;
    private int tickMode;
    private int labelMode;
    /**
     * Sweep of the progress arc, thumb path and gradient stops; it also sets getStartRadian, so it
     * changes the measured size.
     */
    private float sweepAngle;
    /**
     * Sweep of the tick ring; readAttributes also derives the touch angle range
     * minRadian..maxRadian from it.
     */
    private float tickSweep;
    /**
     * Radius of the arc's center line in pixels; onSizeChanged overwrites it with the largest
     * radius that fits the view.
     */
    private float radius;
    /**
     * Radius used to compute the suggested minimum width and height.
     */
    private int defaultSize;
    /**
     * Color strings for Color.parseColor; null turns the gradient off and the paints fall back to
     * fixed colors.
     */
    private CharSequence[] gradientColors;
    /**
     * Optional gradient stops in 0..1 along the arc; used only when its length equals that of
     * gradientColors.
     */
    private CharSequence[] gradientPositions;
    private int downRadius; //Size of the radius of the down event
    private int moveRadius; //Size of the radius of the move event
    private TextPaint valuePaint;
    /**
     * Square bounds of the arc's center line, set in onSizeChanged and passed to drawArc.
     */
    private RectF arcRect = new RectF();
    /**
     * Thumb center from the last draw; onTouchEvent measures touch distance from here, so hit
     * tests depend on a prior onDraw.
     */
    private float thumbX;
    private float thumbY;
    /**
     * Circle center in view coordinates, set in onSizeChanged and used by every polar-to-screen
     * conversion and by the gradient.
     */
    private float centerX;
    private float centerY;
    private int foregroundColor;
    private int defaultColor;
    private int arcColor;
    private int tickColor;
    private Paint arcPaint;
    private Paint tickPaint;
    private Paint progressPaint;
    private TextPaint labelPaint;
    private Paint thumbPaint;
    private OverScroller scroller;
    /**
     * -1 means unset; since opaque white is also -1, that color cannot be chosen here and the
     * gradient or defaultColor is used instead.
     */
    private int thumbColor;
    private Drawable thumbDrawable;
    private boolean touchEnabled;
    private double lastRadian;
    /**
     * Progress when the current gesture began; compared on release to decide whether the release
     * listener fires.
     */
    private float lastProgress;
    /**
     * Touch angle range in radians matching tickSweep; with a 270 sweep it is 135 to 405 degrees,
     * the range radianAt produces for points on the arc.
     */
    private double maxRadian;
    private double minRadian;

    public MasterArcProgressView(Context context) {
        this(context, null);
    }

    public MasterArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initPaints, because the paints take their widths, colors and
     * text sizes from the fields it fills.
     */
    public MasterArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // defStyleRes 0 means only the theme and defStyleAttr supply values missing from the
        // layout.
        TypedArray attrsArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MasterArcProgressView, defStyleAttr, 0);
        readAttributes(context.getResources(), attrsArray);
        attrsArray.recycle();
        initPaints();
    }

    // 获取刻度温度文本的高度
    private float getValueTextHeight() {
        // Measures the current progress rendered through valueFormat, so the reserved room follows
        // the text on screen; with "%.0f℃" and progress 42.6 it measures "43℃".
        if (TextUtils.isEmpty(valueFormat)) return 0f;
        String sampleText = String.format(valueFormat, progress);
        Rect bounds = new Rect();
        valuePaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        return bounds.height();
    }

    private int getValueGap() {
        return valueGap;
    }

    // 获取刻度温度文本的宽度
    private float getValueTextWidth() {
        if (TextUtils.isEmpty(valueFormat)) return 0f;
        return Layout.getDesiredWidth(String.format(valueFormat, progress), valuePaint);
    }

    // 获取数值文本在起始角处的边缘偏移量
    private float getEdgeOffset() {
        // Room needed below the arc's lowest points: thumb plus gap projected by sin(start
        // radian), plus half the text height. With sweep 270 the start radian is π/4, so thumb 20
        // and gap 30 give 50 × 0.707 ≈ 35.4 px before the text term.
        return (float) ((getThumbSizePx() + getValueGap()) * Math.sin(getStartRadian()) + getValueTextHeight() / 2);
    }

    // 获取坐标系统X轴绘制偏移量
    private float getValueOffsetX() {
        // Margin kept on each horizontal side of the arc for the thumb, the gap and half the value
        // text width; thumb 20, gap 30 and text 40 wide give 70 px.
        return getThumbSizePx() + getValueGap() + getValueTextWidth() / 2;
    }

    // 获取坐标系统Y轴绘制偏移量
    private float getValueOffsetY() {
        // Margin kept above the arc, built like the horizontal one but with half the text height.
        return getThumbSizePx() + getValueGap() + getValueTextHeight() / 2;
    }

    // 获取加圆弧宽度的半径
    private float addHalfArcWidth(float radius) {
        return radius + getArcWidthPx() / 2f;
    }

    // 由控件高度计算出新的半径
    private float getRadiusForHeight(int height) {
        // Inverse of getHeightForRadius. Height 500, top margin 60, edge offset 40, sweep 270 and
        // arc width 30 give 400 / 1.707 − 15 ≈ 219.3.
        return (float) ((height - getValueOffsetY() - getEdgeOffset()) / (1 + Math.sin(getStartRadian())) - getArcWidthPx() / 2f);
    }

    // 由控件宽度计算出新的半径
    private float getRadiusForWidth(int width) {
        // Inverse of getWidthForRadius: width 600, margin 70 and arc width 30 give 300 − 70 − 15 =
        // 215.
        return width / 2f - getValueOffsetX() - getArcWidthPx() / 2f;
    }

    /**
     * @return current progress based on the {@code radian} argument.
     */
    // 按当前坐标系统的最小最大值进行比例转算当前的进度值
    private float toProgress(double radian) {
        // Linear map of the angle range onto the value range; with tickSweep 270 and values
        // 0..100, the top (3π/2) gives (3π/2 − 3π/4) / (3π/2) = 0.5, so 50.
        return (float) ((radian - minRadian) / (maxRadian - minRadian)) * (maxValue - minValue) + minValue;
    }

    /**
     * Calculate the radian of current point (x,y), based on the Math.atan2(y, x) result.
     *
     * @param x x value of the point
     * @param y y value of the point
     * @return radian
     */
    // 得到当前触点的弧度
    private double radianAt(float x, float y) {
        // atan2 returns −π..π measured from the center, with positive angles pointing down as on
        // the Canvas.
        double curRadian = Math.atan2(y - centerY, x - centerX);
        // Angles below 1.0 rad get a full turn added, so results lie in 1.0..2π+1.0 and the arc's
        // lower right end stays continuous past 360 degrees; a touch 30 degrees below the right
        // horizontal (0.52 rad) becomes about 6.81, near maxRadian 7.07.
        return (curRadian < 1.0d) ? (Math.PI * 2 + curRadian) : curRadian;
    }

    // 由半径计算出新的控件高度
    private float getHeightForRadius(float radius) {
        // Top margin, plus the arc's height from its top to its lowest endpoints (outer radius ×
        // (1 + sin start radian)), plus the bottom edge offset.
        return (float) (getValueOffsetY() + getEdgeOffset() + addHalfArcWidth(radius) * (1 + Math.sin(getStartRadian())));
    }

    // 计算出新的控件宽度
    private float getWidthForRadius(float radius) {
        // Outer diameter plus the horizontal margin on both sides.
        return (addHalfArcWidth(radius) + getValueOffsetX()) * 2;
    }

    // 获取标签文本高度
    private float getLabelTextHeight(float value) {
        if (TextUtils.isEmpty(labelFormat)) return 0f;
        String sampleText = String.format(labelFormat, value);
        Rect bounds = new Rect();
        labelPaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        return bounds.height();
    }

    private int getLabelPaddingPx() {
        return labelPadding;
    }

    // 获取标签文本的宽度
    private float getLabelTextWidth(float value) {
        if (TextUtils.isEmpty(labelFormat)) return 0f;
        return Layout.getDesiredWidth(String.format(labelFormat, value), labelPaint);
    }

    // 获取刻度线对应的半径分量
    private float getTickRadius() {
        // Midline of the tick ring, set inside the arc's inner edge by the label offset plus half
        // the thumb offset. Radius 215, arc 30, label offset 10 and thumb offset 6 give 215 − 15 −
        // 10 − 3 = 187.
        return radius - getArcWidthPx() / 2f - getLabelOffsetPx() - getThumbOffsetPx() / 2f;
    }

    // 绘制圆弧进度
    private void drawProgressArc(Canvas canvas) {
        // Arc centered on 270: sweep 270 starts at 135.
        float startAngle = DEFAULT_SWEEP - (sweepAngle / 2);
        // Fraction of the value range already reached; values 0..100 with progress 40 give 0.4.
        float span = (progress - minValue) / (maxValue - minValue);
        float progressAngle = span * sweepAngle;
        // An empty or inverted range draws no progress instead of using the span that division
        // produced.
        progressAngle = maxValue - minValue > 0 ? progressAngle : 0;
        float curAngle = startAngle + progressAngle;
        double curAngleRadian = Math.toRadians(curAngle);
        float totalAngleSize = sweepAngle;
        // Angle between segment lines: 51 ticks over 270 give 5.4 degrees.
        float gapAngle = sweepAngle / (tickCount - 1.0f);

        // Nearest segment for the progress: 50 × 0.4 = 20, so segments 0 through 20 are drawn in
        // the progress paint.
        int progressTickIndex = maxValue - minValue > 0 ? Math.round((tickCount - 1) * span) : 0;

        float maxArcRadius = radius + getArcWidthPx() / 2f;
        float minArcRadius = radius - getArcWidthPx() / 2f;
        float thumbSize = getThumbSizePx();

        // Segmented mode needs at least two ticks; a tickCount of 1 or less falls through to the
        // continuous arcs, where gapAngle is unused.
        if (tickMode == MODE_SINGLE && tickCount > 1) {
            // Both paints switch to the thin stroke for the radial lines; setupPaints restores
            // arcPaint's width on the next draw.
            progressPaint.setStrokeWidth(getStrokeWidthPx());
            arcPaint.setStrokeWidth(getStrokeWidthPx());

            for (int c = 0; c < tickCount; c++) {
                float cStartAngle = c * gapAngle + startAngle;
                double cStartRadian = Math.toRadians(cStartAngle);
                float startX = (float) (minArcRadius * Math.cos(cStartRadian));
                float startY = (float) (minArcRadius * Math.sin(cStartRadian));
                float stopX = (float) (maxArcRadius * Math.cos(cStartRadian));
                float stopY = (float) (maxArcRadius * Math.sin(cStartRadian));

                // Each segment is a radial line spanning the arc's full width, drawn from its
                // inner to outer edge.
                canvas.drawLine(startX + centerX, startY + centerY, stopX + centerX, stopY + centerY,
                        c <= progressTickIndex ? progressPaint : arcPaint);
                if (c == progressTickIndex) {
                    // The thumb snaps to the highlighted segment; with index 20 it sits at 135 +
                    // 20 × 5.4 = 243 degrees.
                    curAngleRadian = cStartRadian; //repositions the circle to current tick.
                }
            }
        } else {
            // Progress part from the start angle, then the rest of the sweep from the current
            // angle in the track paint.
            canvas.drawArc(arcRect, startAngle, progressAngle, false, progressPaint);
            canvas.drawArc(arcRect, curAngle, totalAngleSize - progressAngle, false, arcPaint);
        }

        // Thumb and value text sit outside the outer edge; the text radius adds the full thumb
        // size so it clears the thumb.
        drawThumb(canvas, maxArcRadius, curAngleRadian);
        drawValueText(canvas, maxArcRadius + thumbSize, curAngleRadian);
    }

    // 绘制刻度温度文字
    private void drawValueText(Canvas canvas, float radius, double radian) {
        int gap = getValueGap();
        float valueHeight = getValueTextHeight();
        float valueWidth = getValueTextWidth();
        // Text anchor lies gap pixels beyond the given radius along the thumb's angle.
        float valueX = (float) ((radius + gap) * Math.cos(radian)) + centerX;
        float valueY = (float) ((radius + gap) * Math.sin(radian)) + centerY;
        // Shifting x by half the width centers the text on the anchor; adding a third of its
        // height lowers the baseline to roughly center it vertically.
        canvas.drawText(String.format(valueFormat, progress), valueX - valueWidth / 2, valueY + valueHeight / 3, valuePaint);
    }

    private void drawThumb(Canvas canvas, float radius, double radian) {
        float thumbSize = getThumbSizePx();
        float thumHalfSize = thumbSize / 2;
        // Half a thumb beyond the given radius, so the circle touches the arc's outer edge.
        thumbX = (float) ((radius + thumHalfSize) * Math.cos(radian)) + centerX;
        thumbY = (float) ((radius + thumHalfSize) * Math.sin(radian)) + centerY;
        // Stored position and angle of the drawn thumb; thumbX and thumbY are what onTouchEvent
        // hit-tests.
        lastRadian = radian;
        // A zero thumb size skips the circle but still updates the stored position.
        if (thumbSize > 0) { //draw thumb circle
            canvas.drawCircle(thumbX, thumbY, thumbSize / 2, thumbPaint);
        }
    }

    // 绘制刻度线
    private void drawTicks(Canvas canvas) {
        float halfAngle = tickSweep / 2f;
        // One tick per integer value, both ends included: 0..100 gives 101 ticks.
        float rangeSize = (maxValue - minValue + 1);
        float r = getTickRadius();// 刻度线所在半径
        int thumbSize = getThumbOffsetPx();
        int tickLength = getTickLengthPx();
        int[] tickValues = getTickValues();
        // Angle step between ticks; 101 ticks over 270 degrees give 2.7 degrees. A single tick
        // gets step 0.
        float progressAngle = rangeSize > 1f ? tickSweep / (rangeSize - 1f) : 0f;
        float radiusE = r + thumbSize / 2f;
        for (int i = 0; i < rangeSize; i++) {
            float radiusIn;
            // The loop index is an offset from minValue, rounded to the integer that tickValues
            // entries are compared against.
            int value = Math.round(minValue + i);
            double radian = Math.toRadians(DEFAULT_SWEEP - halfAngle + i * progressAngle);


            // Values that ProgressUtils.contains finds in tickValues get a long tick extending
            // tickLength inward from the outer end, plus a label.
            if (tickValues != null && ProgressUtils.contains(tickValues, value)) {
                radiusIn = r + thumbSize / 2f - tickLength;
                drawLabel(canvas, value, radiusIn, radian);
            } else {
                // Other ticks are short, spanning the thumb offset centered on the tick radius,
                // and end at the same outer radius as the long ticks.
                radiusIn = r - thumbSize / 2f;
            }

            float startX = (float) (radiusIn * Math.cos(radian)) + centerX; //start X for tick
            float startY = (float) (radiusIn * Math.sin(radian)) + centerY; //start Y for tick
            float stopX = (float) (radiusE * Math.cos(radian)) + centerX; //end X for tick
            float stopY = (float) (radiusE * Math.sin(radian)) + centerY; //end Y for tick
            canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
        }
    }

    // 绘制标签
    private void drawLabel(Canvas canvas, float value, float radius, double radian) {
        //prepare width and height of current label
        int padding = getLabelPaddingPx();
        float h = getLabelTextHeight(value);
        float w = getLabelTextWidth(value);
        // Label anchor lies padding pixels further in from the long tick's inner end, then is
        // centered like the value text.
        float labelX = (float) ((radius - padding) * Math.cos(radian)) + centerX;
        float labelY = (float) ((radius - padding) * Math.sin(radian)) + centerY;
        canvas.drawText(String.format(labelFormat, value), labelX - w / 2, labelY + h / 3, labelPaint);
    }

    private double getStartRadian() {
        // Angle below the horizontal of the arc's endpoints: sweep 270 gives 135 − 90 = 45 degrees
        // (π/4), sweep 180 gives 0.
        return Math.toRadians(sweepAngle / 2) - (Math.PI / 2);
    }

    /**
     * Runs on every draw, so color, width and gradient changes made by setters apply without
     * rebuilding the paints.
     */
    private void setupPaints() {
        // Resets the width the segmented mode overwrote.
        arcPaint.setStrokeWidth(getArcWidthPx());
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setColor(arcColor);

        tickPaint.setStrokeWidth(getTickWidthPx());
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(tickColor);

        // Labels take tickColor unless a label color other than -1 is set.
        labelPaint.setColor(labelColor != -1 ? labelColor : tickColor);
        labelPaint.setTextSize(labelTextSize);

        SweepGradient arcGradient = null;
        if (gradientColors != null) {
            // Built from the current center, so it follows the latest onSizeChanged.
            arcGradient = new SweepGradient(centerX, centerY, getGradientColorValues(), getGradientStops());
            Matrix rotationMatrix = new Matrix();
            // SweepGradient starts at 0 degrees (3 o'clock); rotating 90 moves its origin to the
            // bottom, the middle of the arc's gap, so the stops from getGradientStops line up with
            // the arc.
            rotationMatrix.setRotate(90, centerX, centerY);
            arcGradient.setLocalMatrix(rotationMatrix);
        }

        // In layout preview (edit mode) the gradient is skipped and fixed colors are used.
        if (gradientColors != null && !isInEditMode()) {
            progressPaint.setShader(arcGradient);
        } else {
            progressPaint.setColor(defaultColor);
        }

        // Thumb priority: its own color, else the gradient, else defaultColor. The value text
        // follows the same order.
        if (thumbColor != -1) {
            thumbPaint.setColor(thumbColor);
        } else if (gradientColors != null && !isInEditMode()) {
            thumbPaint.setShader(arcGradient);
        } else {
            thumbPaint.setColor(defaultColor);
        }

        valuePaint.setTextSize(valueTextSize);

        if (valueTextColor != -1) {
            valuePaint.setColor(valueTextColor);
        } else if (gradientColors != null && !isInEditMode()) {
            valuePaint.setShader(arcGradient);
        } else {
            valuePaint.setColor(defaultColor);
        }
    }

    public int getStrokeWidthPx() {
        // Arc width 30 with ratio 0.05 gives 1.5, truncated to 1 px.
        return strokeWidthOverride > 0 ? strokeWidthOverride : (int) (strokeWidthRatio * getArcWidthPx());
    }

    public int getArcWidthPx() {
        // Ratio 0.1 on radius 215 gives 21 px; since this uses the current radius, every
        // ratio-based size changes when onSizeChanged recomputes the radius.
        return arcWidthOverride > 0 ? arcWidthOverride : (int) (arcWidthRatio * radius);
    }

    public int getThumbSizePx() {
        return thumbSizeOverride > 0 ? thumbSizeOverride : (int) (thumbSizeRatio * getArcWidthPx());
    }

    public int getLabelOffsetPx() {
        return labelOffsetOverride > 0 ? labelOffsetOverride : (int) (labelOffsetRatio * getArcWidthPx());
    }

    public int getTickWidthPx() {
        return tickWidthOverride > 0 ? tickWidthOverride : (int) (tickWidthRatio * getArcWidthPx());
    }

    public int getTickLengthPx() {
        return tickLengthOverride > 0 ? tickLengthOverride : (int) (tickLengthRatio * getArcWidthPx());
    }

    public int getThumbOffsetPx() {
        return thumbOffsetOverride > 0 ? thumbOffsetOverride : (int) (thumbOffsetRatio * getArcWidthPx());
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public CharSequence[] getGradientColors() {
        return gradientColors;
    }

    public int getStrokeWidthOverride() {
        return strokeWidthOverride;
    }

    public float getStrokeWidthRatio() {
        return strokeWidthRatio;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public String getValueFormat() {
        return valueFormat;
    }

    public float getValueGapValue() {
        return valueGap;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getValueTextAppearance() {
        return valueTextAppearance;
    }

    public float getRadius() {
        return radius;
    }

    public int getTickMode() {
        return tickMode;
    }

    public int getArcColor() {
        return arcColor;
    }

    public int getArcWidthOverride() {
        return arcWidthOverride;
    }

    public float getArcWidthRatio() {
        return arcWidthRatio;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public int getLabelMode() {
        return labelMode;
    }

    public int getThumbSizeOverride() {
        return thumbSizeOverride;
    }

    public float getThumbSizeRatio() {
        return thumbSizeRatio;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Size that fits an arc of radius defaultSize, never below the base class minimum.
        return Math.max(super.getSuggestedMinimumHeight(), (int) getHeightForRadius(defaultSize));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return Math.max(super.getSuggestedMinimumWidth(), (int) getWidthForRadius(defaultSize));
    }

    public float getTickSweep() {
        return tickSweep;
    }

    public int getLabelOffsetOverride() {
        return labelOffsetOverride;
    }

    public float getLabelOffsetRatio() {
        return labelOffsetRatio;
    }

    public int getTickColor() {
        return tickColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getLabelFormat() {
        return labelFormat;
    }

    public int getLabelPadding() {
        return labelPadding;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getLabelTextAppearance() {
        return labelTextAppearance;
    }

    public int getTickLengthOverride() {
        return tickLengthOverride;
    }

    public float getTickLengthRatio() {
        return tickLengthRatio;
    }

    public int getThumbOffsetOverride() {
        return thumbOffsetOverride;
    }

    public float getThumbOffsetRatio() {
        return thumbOffsetRatio;
    }

    /**
     * Numeric indices are positions in R.styleable.MasterArcProgressView and must match that
     * declared attribute order.
     */
    protected void readAttributes(Resources res, TypedArray attrsArray) {
        //parse attributes from XML
        maxValue = attrsArray.getFloat(2, DEFAULT_MAX_VALUE);
        minValue = attrsArray.getFloat(1, DEFAULT_MIN_VALUE);
        progress = attrsArray.getFloat(0, DEFAULT_PROGRESS);
        radius = attrsArray.getDimensionPixelSize(4, ProgressUtils.dpToPx(res, DEFAULT_VALUE_GAP - DEFAULT_VALUE_GAP));
        sweepAngle = attrsArray.getFloat(5, DEFAULT_SWEEP);
        arcWidthOverride = attrsArray.getDimensionPixelSize(6, ProgressUtils.dpToPx(res, DEFAULT_ARC_WIDTH));
        arcWidthRatio = attrsArray.getFraction(7, 1, 1, DEFAULT_THUMB_RATIO);
        tickMode = attrsArray.getInt(8, MODE_NONE);
        tickCount = attrsArray.getInt(9, DEFAULT_ARC_TICK_COUNT);
        strokeWidthOverride = attrsArray.getDimensionPixelSize(10, ProgressUtils.dpToPx(res, DEFAULT_STROKE_WIDTH));
        strokeWidthRatio = attrsArray.getFraction(11, 1, 1, DEFAULT_STROKE_RATIO);
        arcColor = attrsArray.getColor(12, DEFAULT_ARC_COLOR);
        defaultColor = attrsArray.getColor(15, Color.RED);
        // Both text arrays are null when not set, which disables the gradient.
        gradientColors = attrsArray.getTextArray(16);
        gradientPositions = attrsArray.getTextArray(17);
        valueTextColor = attrsArray.getColor(19, -1);
        valueTextSize = attrsArray.getDimension(20, ProgressUtils.spToPx(res, DEFAULT_VALUE_TEXT_SIZE));
        valueGap = attrsArray.getDimensionPixelSize(21, ProgressUtils.dpToPx(res, DEFAULT_VALUE_GAP));
        valueFormat = attrsArray.getString(22);
        valueTextAppearance = attrsArray.getResourceId(23, 0);
        foregroundColor = attrsArray.getInt(24, 0);

        thumbSizeOverride = attrsArray.getDimensionPixelSize(25, ProgressUtils.dpToPx(res, 8));
        thumbSizeRatio = attrsArray.getFraction(26, 1, 1, 0.15f);
        labelMode = attrsArray.getInt(27, MODE_NONE);
        thumbColor = attrsArray.getColor(28, -1);
        thumbDrawable = attrsArray.getDrawable(29);
        touchEnabled = attrsArray.getBoolean(30, false);

        //tick attributes
        tickSweep = attrsArray.getFloat(31, DEFAULT_SWEEP);
        thumbOffsetOverride = attrsArray.getDimensionPixelSize(32, ProgressUtils.dpToPx(res, DEFAULT_THUMB_OFFSET));
        thumbOffsetRatio = attrsArray.getFraction(33, 1, 1, DEFAULT_THUMB_OFFSET_RATIO);
        tickLengthOverride = attrsArray.getDimensionPixelSize(34, ProgressUtils.dpToPx(res, 10));
        tickLengthRatio = attrsArray.getFraction(35, 1, 1, DEFAULT_TICK_RATIO);
        tickWidthOverride = attrsArray.getDimensionPixelSize(36, ProgressUtils.dpToPx(res, DEFAULT_STROKE_WIDTH));
        tickWidthRatio = attrsArray.getFraction(37, 1, 1, DEFAULT_STROKE_RATIO);
        labelOffsetOverride = attrsArray.getDimensionPixelSize(38, ProgressUtils.dpToPx(res, DEFAULT_TEXT_PADDING));
        labelOffsetRatio = attrsArray.getFraction(39, 1, 1, DEFAULT_LABEL_OFFSET_RATIO);
        tickColor = attrsArray.getColor(40, Color.BLACK);

        //label attributes
        labelColor = attrsArray.getColor(42, -1);
        labelTextSize = attrsArray.getDimension(41, ProgressUtils.spToPx(res, DEFAULT_LABEL_TEXT_SIZE));
        labelPadding = attrsArray.getDimensionPixelSize(43, ProgressUtils.dpToPx(res, DEFAULT_LABEL_PADDING));
        labelTextAppearance = attrsArray.getResourceId(45, 0);
        labelFormat = attrsArray.getString(44);
        //reads labels
        texts = attrsArray.getTextArray(46);
        // default size and touch radii
        defaultSize = ProgressUtils.dpToPx(res, DEFAULT_ARC_WIDTH);
        downRadius = ProgressUtils.dpToPx(res, DEFAULT_ARC_WIDTH);
        moveRadius = ProgressUtils.dpToPx(res, 50);
        // Touch range centered on 3π/2 (straight up), computed once here; a later setTickSweep
        // leaves it unchanged.
        maxRadian = Math.toRadians(tickSweep / 2) + (3 * Math.PI / 2);
        minRadian = (3 * Math.PI / 2) - Math.toRadians(tickSweep / 2);

        // Empty formats fall back to defaults, so the text measuring and drawing methods find a
        // format at draw time.
        if (TextUtils.isEmpty(valueFormat)) {
            valueFormat = DEFAULT_VALUE_FORMAT_CELSIUS;
        }
        if (TextUtils.isEmpty(labelFormat)) {
            labelFormat = DEFAULT_VALUE_FORMAT_HINT;
        }
    }

    /**
     * Arc width, thumb size and tick width here use the radius read from XML; setupPaints
     * recomputes widths on each draw.
     */
    protected void initPaints() {
        Paint bgdArcPaint = new Paint();
        bgdArcPaint.setAntiAlias(true);
        bgdArcPaint.setStrokeWidth(getArcWidthPx());
        bgdArcPaint.setStyle(Paint.Style.STROKE);
        bgdArcPaint.setStrokeCap(Paint.Cap.BUTT);
        // The first paint becomes progressPaint; its color or gradient is set in setupPaints.
        this.progressPaint = bgdArcPaint;

        Paint progressArcPaint = new Paint();
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStrokeWidth(getArcWidthPx());
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setStrokeCap(Paint.Cap.BUTT);
        progressArcPaint.setColor(arcColor);
        // The second paint becomes the track paint arcPaint, colored arcColor.
        this.arcPaint = progressArcPaint;

        Paint thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(getThumbSizePx());
        // FILL, so the thumb is a solid disc and its stroke width has no visible effect.
        thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint = thumbPaint;

        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(getTickWidthPx());
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(tickColor);
        this.tickPaint = tickPaint;

        TextPaint valuePaint = new TextPaint();
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setAntiAlias(true);
        // Color is left to setupPaints, which picks an explicit color, the gradient or
        // defaultColor.
        this.valuePaint = valuePaint;

        TextPaint labelsPaint = new TextPaint();
        labelsPaint.setColor(labelColor != -1 ? labelColor : tickColor);
        labelsPaint.setTextSize(labelTextSize);
        labelsPaint.setAntiAlias(true);
        this.labelPaint = labelsPaint;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints must be set up before drawing. The progress arc comes first so thumbX and thumbY
        // are current, and the ticks are drawn over it.
        setupPaints();

        drawProgressArc(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For each axis, EXACTLY takes the spec size; any other mode uses the size that fits a
        // positive radius, or the suggested minimum based on defaultSize when radius is 0 or less.
        int width;
        int height;
        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (radius > 0f) {
            //Take the desired size
            width = (int) getWidthForRadius(radius);
        } else {
            //Must be at least this size
            width = getSuggestedMinimumWidth();
        }
        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (radius > 0f) {
            //Take the desired size
            height = (int) getHeightForRadius(radius);
        } else {
            //Must be at least this size
            height = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d("MasterAbsProgressView", String.format("onSizeChanged w:%d, h:%d, oldw:%d, oldh:%d", w, h, oldw, oldh));

        // The smaller of the two fits, so the arc and its margins fit both axes; the other axis
        // keeps leftover space.
        radius = Math.min(getRadiusForWidth(w), getRadiusForHeight(h));

        int arcSize = getArcWidthPx();

        float targetWidth = getWidthForRadius(radius);
        float targetHeight = getHeightForRadius(radius);
        // Half of each leftover is used as an offset to center the content.
        float offsetX = (w - targetWidth) / 2;
        float offsetY = (h - targetHeight) / 2;
        float valueOffsetX = getValueOffsetX();
        float valueOffsetY = getValueOffsetY();
        float edgeOffset = getEdgeOffset();

        centerX = w / 2f;
        // Top offset, top margin and outer radius: offset 0, margin 60, radius 215 and arc 30 put
        // the center 290 px down.
        centerY = offsetY + valueOffsetY + radius + arcSize / 2f;

        float arcLeft = offsetX + valueOffsetX;
        float arcTop = offsetY + valueOffsetY;
        float arcRight = w - offsetX - valueOffsetX;
        // The square's side is the outer diameter, so its center equals centerY.
        float arcBottom = arcTop + (arcRight - arcLeft); // square bounds: height equals width

        arcRect.set(arcLeft, arcTop, arcRight, arcBottom);
        // Insetting by half the stroke puts the rectangle on the arc's center line, so the
        // stroke's outer edge meets the margins.
        arcRect.inset(arcSize / 2f, arcSize / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled touch falls back to the default View handling.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        float eventX = event.getX();
        float eventY = event.getY();
        float thumbSize = getThumbSizePx();
        float deltaX = Math.abs(eventX - thumbX);
        float deltaY = Math.abs(eventY - thumbY);
        double curRadian = radianAt(eventX, eventY);

        Log.d(TAG, String.format("onTouchEvent: curRadian=%f, curAngle=%f, minRadian=%f, maxRadian=%f",
                curRadian, Math.toDegrees(curRadian), minRadian, maxRadian));

        boolean isEventConsumed;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastProgress = progress;
                // A down counts only within downRadius plus thumb size of the last drawn thumb;
                // thumb 20 and downRadius 90 accept touches up to 110 px away.
                isEventConsumed = deltaX * deltaX + deltaY * deltaY <= (downRadius + thumbSize) * (thumbSize + downRadius);
                if (isEventConsumed) {
                    // A hit jumps progress straight to the touched angle.
                    progress = toProgress(curRadian);

                    Log.d(TAG, String.format("onDownEvent: curProgress=%f", progress));

                    invalidate();

                    if (dragListener != null) {
                        dragListener.onDrag(progress);
                    }
                }
                // Returning false on a down tells the framework this view does not want the rest
                // of the gesture.
                return isEventConsumed;

            // Moves use the larger moveRadius so a drag can trail the thumb, and must fall inside
            // minRadian..maxRadian; other moves are ignored.
            case MotionEvent.ACTION_MOVE:
                //only inside the move radius and within the arc's angle range
                if (deltaX * deltaX + deltaY * deltaY <= (moveRadius + thumbSize) * (thumbSize + moveRadius)
                        && (curRadian >= minRadian) && (curRadian <= maxRadian)) {
                    progress = toProgress(curRadian);

                    Log.d(TAG, String.format("onMoveEvent: curProgress=%f", progress));

                    invalidate();

                    if (dragListener != null) {
                        dragListener.onDrag(progress);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Fires only if the gesture changed progress since its down.
                if (lastProgress != progress && releaseListener != null) {
                    releaseListener.onRelease(progress);
                    // Below minValue, so the change check differs from progress until the next
                    // down resets it.
                    lastProgress = minValue - 1;
                }
                break;
            default:
                break;
        }
        // Moves and ends of the gesture also reach the default View handling, whose result is
        // returned.
        isEventConsumed = super.onTouchEvent(event);
        return isEventConsumed;
    }

    // 获取渐变颜色位置
    public float[] getGradientStops() {
        if (gradientColors == null) return null;

        int colorCount = gradientColors.length;
        float[] colorPos = new float[colorCount];
        boolean customPos = gradientPositions != null && gradientPositions.length == colorCount;
        for (int c = 0; c < colorCount; c++) {
            // Default stops are evenly spaced: three colors give 0, 0.5 and 1.
            float position = colorCount > 1 ? c / (colorCount - 1f) : 0f;

            // A custom stop replaces the default only if it parses; otherwise the even spacing
            // stays.
            if (customPos && gradientPositions[c] != null) {
                try {
                    position = Float.parseFloat(gradientPositions[c].toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Maps an arc position to a fraction of the full turn measured from the rotated origin
            // at the bottom. With sweep 270, position 0 gives 45/360 = 0.125, which is 90 + 45 =
            // 135 degrees, the arc start, and position 1 gives 0.875, which is 405 degrees, the
            // arc end.
            float relativePos = position - 0.5f;
            float value = ((relativePos * sweepAngle) + 180);
            float div = value / 360;
            colorPos[c] = div;
        }
        return colorPos;
    }

    public int[] getGradientColorValues() {
        if (gradientColors == null) return null;

        int[] result = new int[gradientColors.length];
        for (int c = 0; c < gradientColors.length; c++) {
            if (gradientColors[c] != null) {
                try { //parse colors
                    // Entries that fail to parse or are null remain 0 in the result array.
                    result[c] = Color.parseColor(gradientColors[c].toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public int[] getTickValues() {
        if (texts == null) return null;

        int[] result = new int[texts.length];
        for (int c = 0; c < texts.length; c++) {
            if (texts[c] != null) {
                try {
                    // Entries that are not integers, or are null, remain 0.
                    result[c] = Integer.parseInt(texts[c].toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Sweep changes the start radian and so the measured size, hence a relayout.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        requestLayout();
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        invalidate();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    public void setGradientColors(CharSequence[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    public void setStrokeWidthOverride(int strokeWidthOverride) {
        this.strokeWidthOverride = strokeWidthOverride;
        requestLayout();
    }

    public void setStrokeWidthRatio(float strokeWidthRatio) {
        this.strokeWidthRatio = strokeWidthRatio;
        requestLayout();
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
        invalidate();
    }

    /**
     * The value text size feeds the layout margins, so changing the format or size needs a
     * relayout.
     */
    public void setValueFormat(String valueFormat) {
        this.valueFormat = valueFormat;
        requestLayout();
    }

    public void setValueGap(int valueGap) {
        this.valueGap = valueGap;
        requestLayout();
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
        requestLayout();
    }

    public void setValueTextAppearance(int valueTextAppearance) {
        this.valueTextAppearance = valueTextAppearance;
        requestLayout();
    }

    /**
     * onMeasure uses this to size wrap-content views, but onSizeChanged replaces it with the
     * radius that fits the final size.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setTickMode(int tickMode) {
        this.tickMode = tickMode;
        invalidate();
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        invalidate();
    }

    public void setArcWidthOverride(int arcWidthOverride) {
        this.arcWidthOverride = arcWidthOverride;
        requestLayout();
    }

    public void setArcWidthRatio(float arcWidthRatio) {
        this.arcWidthRatio = arcWidthRatio;
        requestLayout();
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        invalidate();
    }

    /**
     * Only consulted by onTouchEvent, so no redraw is requested.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
        invalidate();
    }

    public void setThumbSizeOverride(int thumbSizeOverride) {
        this.thumbSizeOverride = thumbSizeOverride;

        requestLayout();
    }

    public void setThumbSizeRatio(float thumbSizeRatio) {
        this.thumbSizeRatio = thumbSizeRatio;
        requestLayout();
    }

    /**
     * Changes the tick ring only; minRadian and maxRadian keep the values from readAttributes.
     */
    public void setTickSweep(float tickSweep) {
        this.tickSweep = tickSweep;
        requestLayout();
    }

    public void setLabelOffsetOverride(int labelOffsetOverride) {
        this.labelOffsetOverride = labelOffsetOverride;
        requestLayout();
    }

    public void setLabelOffsetRatio(float labelOffsetRatio) {
        this.labelOffsetRatio = labelOffsetRatio;
        requestLayout();
    }

    public void setTickColor(int tickColor) {
        this.tickColor = tickColor;
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        invalidate();
    }

    public void setLabelFormat(String labelFormat) {
        this.labelFormat = labelFormat;
        invalidate();
    }

    public void setLabelPadding(int labelPadding) {
        this.labelPadding = labelPadding;
        requestLayout();
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public void setLabelTextAppearance(int labelTextAppearance) {
        this.labelTextAppearance = labelTextAppearance;
        requestLayout();
    }

    public void setTickLengthOverride(int tickLengthOverride) {
        this.tickLengthOverride = tickLengthOverride;
        requestLayout();
    }

    public void setTickLengthRatio(float tickLengthRatio) {
        this.tickLengthRatio = tickLengthRatio;
        requestLayout();
    }

    public void setThumbOffsetOverride(int thumbOffsetOverride) {
        this.thumbOffsetOverride = thumbOffsetOverride;
        requestLayout();
    }

    public void setThumbOffsetRatio(float thumbOffsetRatio) {
        this.thumbOffsetRatio = thumbOffsetRatio;
        requestLayout();
    }
}
