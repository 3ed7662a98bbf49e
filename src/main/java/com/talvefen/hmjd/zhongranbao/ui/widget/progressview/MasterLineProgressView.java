/*
 * Draws a horizontal progress bar, either as one line split into a filled and an unfilled part or
 * as a row of vertical ticks, with a round thumb above the track and the formatted progress above
 * the thumb; ticks whose value appears in texts also get a number below them. The constructor
 * reads styled attributes and builds the paints, onMeasure sizes the view from the margins, insets
 * and label area, and onSizeChanged fixes the line's start, end and centre. onDraw refreshes paint
 * colours and the gradient before drawing, and drawing records the thumb centre. onTouchEvent uses
 * that centre to accept presses and drags near the thumb, maps the finger's x to a value between
 * minValue and maxValue, and calls the drag and release listeners. Pixel sizes of zero or less
 * fall back to ratios of the track width, and the track width falls back to a ratio of the view
 * width.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.Logger;

public class MasterLineProgressView extends MasterAbsProgress {



    /**
     * Marks "no colour set" for textColor and thumbColor; as an int it equals opaque white, so an
     * explicit white is also read as unset and those paints then follow the gradient or the fill
     * colour.
     */
    private static final int DEFAULT_NO_COLOR = -1;
    private static final int DEFAULT_GRAY_COLOR = Color.GRAY;
    private static final int DEFAULT_ZERO = 0;
    private static final float DEFAULT_MIN_VALUE = 0;
    private static final float DEFAULT_MAX_VALUE = 100;
    private static final int DEFAULT_MIN_INT = 0;
    private static final int DEFAULT_MAX_INT = 100;
    private static final int DEFAULT_SIZE_DP = 30;
    private static final int DEFAULT_SMALL_SIZE = 30;
    private static final int DEFAULT_TOUCH_RADIUS = 50;
    private static final int DEFAULT_TRACK_SIZE = 30;
    private static final float DEFAULT_TRACK_RATIO = 0.1f;
    private static final float DEFAULT_STROKE_RATIO = 0.05f;
    private static final int DEFAULT_THUMB_SIZE = 8;
    private static final float DEFAULT_THUMB_RATIO = 0.15f;
    private static final int DEFAULT_TEXT_PADDING = 5;
    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int DEFAULT_STROKE_WIDTH = 2;
    /**
     * With the default range 0 to 100, 51 ticks leave 50 gaps, so neighbouring ticks are 2 units
     * apart.
     */
    private static final int DEFAULT_STEP_COUNT = 51;
    private static final int DEFAULT_TRACK_GRAY = Color.GRAY;
    private static final int DEFAULT_ACCENT_COLOR = Color.BLUE;
    private static final int DEFAULT_ANGLE = 270;
    private static final int DEFAULT_LABEL_SIZE = DEFAULT_TEXT_SIZE;
    private static final int DEFAULT_LABEL_SPACING = 33;
    private static final int DEFAULT_LABEL_MARGIN = 10;
    private static final float DEFAULT_START_VALUE = DEFAULT_MIN_VALUE;
    private static final float DEFAULT_HINT_RATIO = 0.10f;
    private static final String DEFAULT_VALUE_FORMAT = "%.0f";
    private static final boolean DEFAULT_FLAG = false;
    /**
     * Used when the unit format attribute is missing or empty; it prints progress with no decimals
     * and the degree sign, e.g. 37.6 shows as 38℃.
     */
    private static final String DEFAULT_UNIT_FORMAT = "%.0f℃";
    private static final int DEFAULT_NO_VALUE = -1;

    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 2;
    public static final int ALIGN_CENTER = 1;
    /**
     * Values for displayMode; drawTrack lays out ticks only for DISPLAY_SEGMENTED with more than
     * one segment, and any other value draws the continuous line.
     */
    public static final int DISPLAY_CONTINUOUS = 0;
    public static final int DISPLAY_SEGMENTED = 1;

    /**
     * touchRadius widens the area in which a press is taken, touchSlop the area in which a drag
     * keeps moving the thumb; onTouchEvent adds each to the thumb diameter.
     */
    private float touchRadius;
    private float touchSlop;


    /**
     * Content sizes without margins or insets, used for the suggested minimum width and height.
     */
    private int defaultWidth;
    private int minHeight;

    private int textColor;
    private float textSize;
    private int textPadding;
    private String unitFormat;
    private int textResId;
    private int thumbSize;
    private float thumbRatio;
    private int alignment;
    private int thumbColor;
    private Drawable thumbDrawable;
    private boolean showThumb;
    private int labelSpacingPx;
    private float labelSpacingRatio;
    private int labelColor;
    private float labelTextSize;
    private int labelMargin;
    private int hintResId;

    private String hintFormat;
    private Paint trackBackgroundPaint;
    private RectF trackRect = new RectF();
    private Paint trackPaint;
    private Paint thumbPaint;
    private TextPaint textPaint;
    private TextPaint labelPaint;



    private int displayMode;
    private int segmentCount;
    private int trackWidthPx;
    private float trackWidthRatio;
    private int strokeWidthPx;
    private float strokeRatio;
    /**
     * Line geometry set in onSizeChanged and read when drawing and in getValueAtX; lineStartX also
     * equals the side margin, because no horizontal spacing is added.
     */
    private float lineCenterY;
    private int lineLength;
    private float lineStartX;
    private float lineEndX;
    /**
     * Value of the last tick label drawn in the current pass, so two neighbouring ticks that round
     * to the same integer get only one label.
     */
    private int lastHintValue;
    private int fillColor;
    private CharSequence[] gradientColors;
    private int trackColor;
    /**
     * Centre of the thumb as last drawn; onTouchEvent measures touch distances from here, so
     * before the first draw both are 0.
     */
    private float thumbX;
    private float thumbY;
    private CharSequence[] gradientPositions;


    /**
     * Starts at 0 and, after each reported release, holds minValue - 1, a value getValueAtX never
     * returns.
     */
    private float lastReportedValue;


    public static final String TAG = "MasterLineProgressView";



    /**
     * Width of each tick in segmented mode: the pixel attribute when positive, otherwise
     * strokeRatio of the track width, e.g. 0.05 of 200 px gives 10 px.
     */
    public int getStrokeWidth(){
        return strokeWidthPx > 0 ? strokeWidthPx : (int) (strokeRatio * getTrackWidth());
    }

    private float getUsableWidth(int width) {
        return width - getSideMargin() - getEndMargin();
    }

    private float getUsableHeight(int height) {
        return height - getTopInset() - getLabelAreaHeight();
    }

    /**
     * The fraction along the line, measured from the side margin, is clamped to 0..1 and scaled
     * into the range. Example: min 0, max 100, side margin 20 and lineLength 200 turn x = 120 into
     * 0.5 and so 50; any x left of the line gives min.
     */
    private float getValueAtX(float x) {
        float progress = (x - getSideMargin()) / (lineLength);
        if (progress >= 1) {
            progress = 1;
        } else if (progress <= 0) {
            progress = 0;
        }
        float delta = progress * (maxValue - minValue);
        return minValue + delta;
    }

    /**
     * Full height for a given track height: the top inset above the track plus the label area
     * below it.
     */
    private float computeTotalHeight(float height) {
        float total = getTopInset() + height + getLabelAreaHeight();
        return total;
    }

    /**
     * Full width for a given line length, with equal margins on both sides.
     */
    private float computeTotalWidth(float width) {
        float total = getSideMargin() + width + getEndMargin();
        return total;
    }

    /**
     * Height of the tight text bounds of the formatted label, measured with the label paint; 0
     * when the format is empty.
     */
    private float getLabelTextHeight(float value) {
        float textHeight = 0;
        if (!TextUtils.isEmpty(hintFormat)) {

            String textString = String.format(hintFormat, value);
            Rect bounds = new Rect();
            labelPaint.getTextBounds(textString, 0, textString.length(), bounds);
            textHeight = bounds.height();
        }
        return textHeight;
    }

    private int getHintGap() {
        return labelMargin;
    }


    /**
     * Width of the label for a value as the label paint would lay it out; used to centre labels
     * and to size the side margin.
     */
    private float getLabelTextWidth(float value) {
        return TextUtils.isEmpty(hintFormat) ? 0 : Layout.getDesiredWidth(String.format(hintFormat, value), labelPaint);
    }


    /**
     * Width of the value text for the current progress, so margins derived from it change with the
     * number of digits shown.
     */
    private float getUnitTextWidth() {
        return TextUtils.isEmpty(unitFormat) ? 0 : Layout.getDesiredWidth(String.format(unitFormat, progress), textPaint);
    }

    /**
     * Space below the track for labels: the label gap plus the label height, plus the part of a
     * labelled tick that reaches past the track. Example: label spacing 33, track width 30, gap 10
     * and text height 12 give 10 + 12 + 3 = 25.
     */
    private float getLabelAreaHeight() {
        int spacing = getLabelSpacing() - getTrackWidth();
        float height = getHintGap() + getLabelTextHeight(minValue);
        if (spacing > 0) {
            height += spacing;
        }
        return height;
    }

    /**
     * Half of the widest of the value text, the thumb and the minimum label, so each of them can
     * be centred on either end of the line without reaching past the view's edge.
     */
    private float getSideMargin() {
        return Math.max(Math.max(getUnitTextWidth() / 2F, getThumbDiameter() / 2F), getLabelTextWidth(minValue) / 2f);
    }

    private float getEndMargin() {
        return getSideMargin();
    }


    /**
     * Space above the track: thumb diameter, padding and value text height, matching where
     * drawThumb and drawValueText place them.
     */
    private float getTopInset() {
        return getThumbDiameter() + getTextPadding() + getUnitTextHeight();
    }


    private float getUnitTextHeight() {
        float textHeight = 0f;
        if (!TextUtils.isEmpty(unitFormat)) {
            String textString = String.format(unitFormat, progress);
            Rect bounds = new Rect();
            textPaint.getTextBounds(textString, 0, textString.length(), bounds);
            textHeight = bounds.height();
        }
        return textHeight;
    }

    private int getTextPadding() {
        return textPadding;
    }


    private void drawTrack(Canvas canvas) {

        // percentage is the progress as a fraction of the range and selectedStep the tick nearest
        // to it. Example: min 0, max 100, progress 50 and 51 segments give 0.5 and tick round(0.5
        // * 50) = 25. A range of zero or less leaves nothing filled and selects tick 0.
        float range = maxValue - minValue;
        float percentage = (this.progress - minValue) / range;
        float sweepWidth = range > 0 ? lineLength * percentage : 0;
        int selectedStep = range > 0 ? Math.round(percentage * (segmentCount - 1)) : 0;
        // Upper edge of the track, measured from the centre line set in onSizeChanged.
        float top = lineCenterY - getTrackWidth() / 2f;
        int strokeWidth = getStrokeWidth();
        float thumbSize = getThumbDiameter();
        float thumbX = 0;
        int[] hintValues = getSegmentValues();
        // Reset on each draw so labels are drawn again in this pass.
        lastHintValue = Integer.MIN_VALUE;

        // Continuous mode: the filled part runs from the start to the sweep end, the background
        // from there to the line's end, and the thumb sits at the boundary.
        if (displayMode != DISPLAY_SEGMENTED || segmentCount <= 1) {
            thumbX = lineStartX + sweepWidth;
            canvas.drawLine(lineStartX, lineCenterY, lineStartX + sweepWidth, lineCenterY, trackPaint);
            canvas.drawLine(lineStartX + sweepWidth, lineCenterY, lineEndX, lineCenterY, trackBackgroundPaint);
        } else {
            // Segmented mode: one stroke width is taken off the usable length and ticks start half
            // a stroke in, so the first and last ticks lie fully inside the line. Example: a 300
            // px line, a 10 px stroke and 51 segments give a step of 290 / 50 = 5.8 px.
            float offsetY = strokeWidth;
            float accumLineLength = lineEndX - lineStartX - offsetY;
            float spacing = accumLineLength / (segmentCount - 1);
            // These widths stay on the paints after this draw; configurePaints sets the background
            // paint's width back at the start of each onDraw.
            trackPaint.setStrokeWidth(offsetY);
            trackBackgroundPaint.setStrokeWidth(offsetY);
            for (int i = 0; i < segmentCount; i++) {
                float startX = lineStartX + offsetY / 2 + i * spacing;
                float stopY = top + getTrackWidth();
                // The tick's value is derived from its x and rounded, so it can differ slightly
                // from evenly spaced range values; it decides whether the tick gets a label.
                int value = Math.round(getValueAtX(startX));
                if (i == selectedStep) {
                    thumbX = startX;
                }
                boolean showHint = hintValues != null && ProgressUtils.contains(hintValues, value);
                // A labelled tick is drawn longer, down to the label spacing, and its label is
                // drawn below its end.
                if (showHint && lastHintValue != value) {
                    lastHintValue = value;
                    stopY = top + getLabelSpacing();
                    drawHint(canvas, value, startX, stopY); //画刻度数字
                }
                // Ticks up to and including the selected one use the fill paint, the rest the
                // background paint.
                boolean canvasSelected = i <= selectedStep;
                canvas.drawLine(startX, top, startX, stopY, canvasSelected ? trackPaint : trackBackgroundPaint);
            }
        }

        // Thumb and value text follow the selected tick in segmented mode, or the sweep end in
        // continuous mode.
        drawThumb(canvas, thumbX, top); //画thumb
        drawValueText(canvas, thumbX, top); //画中心值文字
    }

    /**
     * Parses texts into the tick values that get labels; a null or non-integer entry stays 0, so
     * it marks value 0. Returns null when no texts are set, and then no tick is labelled.
     */
    public int[] getSegmentValues() {
        if (texts != null) {
            int[] results = new int[texts.length];
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] != null) {
                    try {
                        results[i] = Integer.parseInt(texts[i].toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Centres the formatted progress on x, with its baseline one padding above the thumb's top
     * edge.
     */
    private void drawValueText(Canvas canvas, float x, float top) {
        int padding = getTextPadding();
        float thumbSize = getThumbDiameter();
        float textWidth = getUnitTextWidth();
        float centerX = textWidth / 2f;
        float left = x - centerX;
        float bottom = top - thumbSize - padding;
        canvas.drawText(String.format(unitFormat, progress), left, bottom, textPaint);
    }

    /**
     * The thumb centre is stored before the size check, so the hit test follows the drawn position
     * even when the diameter is 0 and nothing is drawn. The circle's lower edge rests on the
     * track's top.
     */
    private void drawThumb(Canvas canvas, float x, float top) {
        float thumbSize = getThumbDiameter();
        MasterLineProgressView.this.thumbX = x;
        MasterLineProgressView.this.thumbY = top - thumbSize / 2f;
        if (thumbSize > 0) {
            canvas.drawCircle(thumbX, thumbY, thumbSize / 2f, thumbPaint);
        }
    }

    /**
     * Centres the label on the tick's x with its baseline one gap plus the label height below the
     * tick's end, so the text's top sits one gap below the tick.
     */
    private void drawHint(Canvas canvas, float value, float startX, float startY) {

        int gap = getHintGap();
        float textHeight = getLabelTextHeight(value);
        float textWidth = getLabelTextWidth(value);
        float halfTextWidth = textWidth / 2f;
        float left = startX - halfTextWidth;
        float bottom = startY + gap + textHeight;
        Logger.log("drawTrackHint " + value);
        canvas.drawText(String.format(hintFormat, value), left, bottom, labelPaint);

    }

    /**
     * Runs on every draw, so setters that only call invalidate take effect. The gradient spans the
     * line from start to end, so colour follows horizontal position; in the layout editor no
     * shader is set and the fill colour is used.
     */
    private void configurePaints() {
        LinearGradient linearGradient;
        if (gradientColors != null) {
            linearGradient = new LinearGradient(lineStartX, lineCenterY, lineEndX, lineCenterY, getGradientColorInts(), getGradientStops(), Shader.TileMode.CLAMP);
        } else {
            linearGradient = null;
        }
        trackBackgroundPaint.setStrokeWidth(getTrackWidth());
        trackBackgroundPaint.setStyle(Paint.Style.STROKE);
        trackBackgroundPaint.setStrokeCap(Paint.Cap.BUTT);
        trackBackgroundPaint.setColor(trackColor);
        if (gradientColors != null && !isInEditMode()) {
            trackPaint.setShader(linearGradient);
        } else {
            trackPaint.setColor(fillColor);
        }
        // The thumb and the value text use their own colour when one is set and otherwise follow
        // the track fill.
        thumbPaint.setStrokeWidth(getThumbDiameter());
        if (thumbColor != DEFAULT_NO_COLOR) {
            thumbPaint.setColor(thumbColor);
        } else {
            if (gradientColors != null && !isInEditMode()) {
                thumbPaint.setShader(linearGradient);
            } else {
                thumbPaint.setColor(fillColor);
            }
        }
        textPaint.setTextSize(textSize);
        if (textColor != DEFAULT_NO_COLOR) {
            textPaint.setColor(textColor);
        } else {
            if (gradientColors != null && !isInEditMode()) {
                textPaint.setShader(linearGradient);
            } else {
                textPaint.setColor(fillColor);
            }
        }
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
    }

    /**
     * The pixel size when positive, else thumbRatio of the track width, e.g. 0.15 of 40 px gives 6
     * px.
     */
    public int getThumbDiameter() {
        return thumbSize > 0 ? thumbSize : (int) (thumbRatio * getTrackWidth());
    }

    /**
     * The pixel width when positive, else trackWidthRatio of the view width, which is 0 before the
     * first layout.
     */
    public int getTrackWidth() {
        return trackWidthPx > 0 ? trackWidthPx : (int) (trackWidthRatio * getWidth());
    }

    /**
     * The pixel spacing when positive, else labelSpacingRatio of the track width.
     */
    public int getLabelSpacing() {
        return labelSpacingPx > 0 ? labelSpacingPx : (int) (labelSpacingRatio * getTrackWidth());
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The 30 dp content height plus the top inset and the label area.
        return Math.max(super.getSuggestedMinimumHeight(), (int) computeTotalHeight(minHeight));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // The 100 dp line plus a side margin at each end.
        return Math.max(super.getSuggestedMinimumWidth(), (int) computeTotalWidth(defaultWidth));
    }

    // The numbers are indices into the "ft" styleable attribute array.
    protected void applyAttributes(Resources resources, TypedArray attributes) {
        // Values are stored directly, so a starting progress outside the range is not folded or
        // clamped the way setProgress would.
        maxValue = attributes.getFloat(49, DEFAULT_MAX_VALUE);
        minValue = attributes.getFloat(48, DEFAULT_MIN_VALUE);
        progress = attributes.getFloat(47, DEFAULT_START_VALUE);
        trackWidthPx = attributes.getDimensionPixelSize(51, ProgressUtils.dpToPx(resources, DEFAULT_TRACK_SIZE));
        trackWidthRatio = attributes.getFraction(52, 1, 1, DEFAULT_TRACK_RATIO);
        displayMode = attributes.getInt(53, DISPLAY_CONTINUOUS);
        segmentCount = attributes.getInt(54, DEFAULT_STEP_COUNT);
        strokeWidthPx = attributes.getDimensionPixelSize(55, ProgressUtils.dpToPx(resources, DEFAULT_STROKE_WIDTH));
        strokeRatio = attributes.getFraction(56, 1, 1, DEFAULT_STROKE_RATIO);

        trackColor = attributes.getColor(57, Color.BLACK);
        fillColor = attributes.getColor(60, Color.BLACK);
        gradientColors = attributes.getTextArray(61);
        gradientPositions = attributes.getTextArray(62);

        textColor = attributes.getColor(63, DEFAULT_NO_COLOR);
        textSize = attributes.getDimension(64, ProgressUtils.spToPx(resources, DEFAULT_TEXT_SIZE));
        textPadding = attributes.getDimensionPixelSize(65, ProgressUtils.dpToPx(resources, DEFAULT_TEXT_PADDING));
        unitFormat = attributes.getString(66);
        textResId = attributes.getResourceId(67, 0);

        thumbSize = attributes.getDimensionPixelSize(68, ProgressUtils.dpToPx(resources, DEFAULT_THUMB_SIZE));
        thumbRatio = attributes.getFraction(69, 1, 1, DEFAULT_THUMB_RATIO);
        alignment = attributes.getInt(70, ALIGN_START);
        thumbColor = attributes.getColor(71, DEFAULT_NO_COLOR);
        thumbDrawable = attributes.getDrawable(72);
        showThumb = attributes.getBoolean(73, DEFAULT_FLAG);

        labelSpacingPx = attributes.getDimensionPixelSize(74, ProgressUtils.dpToPx(resources, DEFAULT_LABEL_SPACING));
        labelSpacingRatio = attributes.getFraction(75, 1, 1, DEFAULT_HINT_RATIO);
        labelColor = attributes.getColor(77, Color.BLACK);
        labelTextSize = attributes.getDimension(76, ProgressUtils.spToPx(resources, DEFAULT_LABEL_SIZE));
        labelMargin = attributes.getDimensionPixelSize(78, ProgressUtils.dpToPx(resources, DEFAULT_LABEL_MARGIN));

        hintResId = attributes.getResourceId(80, 0);
        hintFormat = attributes.getString(79);

        texts = attributes.getTextArray(81);
        // Fixed sizes not read from attributes: minimum content height, default line length and
        // the two touch distances.
        minHeight = ProgressUtils.dpToPx(resources, DEFAULT_SIZE_DP);
        defaultWidth = ProgressUtils.dpToPx(resources, (DEFAULT_MAX_INT - DEFAULT_MIN_INT));
        touchRadius = ProgressUtils.dpToPx(resources, DEFAULT_SMALL_SIZE);
        touchSlop = ProgressUtils.dpToPx(resources, DEFAULT_TOUCH_RADIUS);
        if (TextUtils.isEmpty(unitFormat)) {
            unitFormat = DEFAULT_UNIT_FORMAT;
        }
        if (TextUtils.isEmpty(hintFormat)) {
            hintFormat = DEFAULT_VALUE_FORMAT;
        }
    }


    /**
     * Builds the paints once; colours, shaders and most sizes are set again in configurePaints on
     * each draw. The stroke widths here come from getTrackWidth, which at construction can use
     * only trackWidthPx or a view width of 0.
     */
    protected void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(getTrackWidth());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);

        trackBackgroundPaint = new Paint();
        trackBackgroundPaint.setAntiAlias(true);
        trackBackgroundPaint.setStrokeWidth(getTrackWidth());
        trackBackgroundPaint.setStyle(Paint.Style.STROKE);
        trackBackgroundPaint.setStrokeCap(Paint.Cap.BUTT);
        trackBackgroundPaint.setColor(trackColor);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(getThumbDiameter());
        thumbPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        labelPaint = new TextPaint();
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
    }


    public MasterLineProgressView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MasterLineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterLineProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = context.getResources();
        // Attributes are resolved through the theme so styles apply; the array is recycled once
        // its values are copied, and the paints are built afterwards because they read those
        // values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MasterLineProgressView, defStyle, 0);
        applyAttributes(res, a);
        a.recycle();
        initPaints();
    }

    public boolean isShowThumb() {
        return showThumb;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are refreshed before drawing because the gradient needs the line positions from
        // onSizeChanged.
        configurePaints();
        drawTrack(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, String.format("onMeasure widthMeasureSpec:%d, heightMeasureSpec:%d", widthMeasureSpec, heightMeasureSpec));
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Any mode other than EXACTLY, AT_MOST included, takes the suggested minimum width instead
        // of the offered size.
        if (measureWidthMode != MeasureSpec.EXACTLY) {
            width = getSuggestedMinimumWidth();
        } // else Must be fill parent or exact value - use width

        if (measureHeightMode != MeasureSpec.EXACTLY) {
            // With an explicit track width the height fits that track plus insets and labels;
            // otherwise the minimum content height is used.
            if (trackWidthPx > 0) {
                height = (int) computeTotalHeight(trackWidthPx);
            } else {
                height = getSuggestedMinimumHeight();
            }
        }
        Log.d(TAG, String.format("setMeasuredDimension widthSize:%d, heightSize:%d", width, height));
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, String.format("onSizeChanged w:%d, h:%d, oldw:%d, oldh:%d", w, h, oldw, oldh));
        int trackWidth = getTrackWidth();
        // totalWidth equals w, so spaceX is 0 and the line spans the full width minus the side
        // margins; spaceY centres the content vertically and is negative when the view is shorter
        // than needed. Example: w = 400 and a side margin of 20 give a line from 20 to 380, 360 px
        // long.
        float totalWidth = w;
        float totalHeight = computeTotalHeight(trackWidth);
        float spaceX = (w - totalWidth) / 2;
        float spaceY = (h - totalHeight) / 2;

        // Margins are measured here with the current progress text and are not measured again
        // until the size changes.
        float marginLeft = getSideMargin();
        float inset = getTopInset();
        float labelAreaHeight = getLabelAreaHeight();
        float trackMarginLeft = spaceX + marginLeft;
        float trackMarginRight = w - spaceX - marginLeft;
        float trackMarginTop = spaceY + inset;
        trackRect.set(trackMarginLeft, trackMarginTop, trackMarginRight, trackMarginTop + trackWidth);

        lineLength = (int) (trackMarginRight - trackMarginLeft);
        lineStartX = trackMarginLeft;
        lineEndX = trackMarginRight;
        lineCenterY = trackMarginTop + trackWidth / 2.0f;

        Log.d(TAG, "totalWidth:" + totalWidth);
        Log.d(TAG, "totalHeight:" + totalHeight);
        Log.d(TAG, "spaceX:" + spaceX);
        Log.d(TAG, "spaceY:" + spaceY);
        Log.d(TAG, "lineMarginLeft:" + marginLeft);
        Log.d(TAG, "lineMarginTop:" + inset);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        final float x = event.getX();
        final float y = event.getY();
        // Distances are taken from the thumb centre stored by drawThumb.
        float offset = getThumbDiameter();
        final float dx = Math.abs(x - thumbX);
        final float dy = Math.abs(y - thumbY);
        switch (event.getAction()) {
            // Example at density 1: touchRadius 30 and an 8 px thumb accept a press within 38 px
            // of the thumb centre; ACTION_DOWN returns without calling super.
            case MotionEvent.ACTION_DOWN:
                // A touch is only taken when it starts near the thumb.
                result = dx * dx + dy * dy <= (touchRadius + offset) * (offset + touchRadius);
                return result;
            case MotionEvent.ACTION_MOVE:
                // The thumb moves only while the finger stays within the thumb diameter plus
                // touchSlop of it and inside the view's width; the field is set straight from
                // getValueAtX, which already clamps to the range.
                final float dmax = offset + touchSlop;
                if (dx * dx + dy * dy <= dmax * dmax && (x >= 0 && x <= getWidth())) {
                    progress = getValueAtX(x);
                    Log.d(TAG, String.format("onTouchEvent: curProgress=%f", progress));
                    invalidate();
                    if (dragListener != null) {
                        dragListener.onDrag(progress);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // A release is reported only when progress differs from lastReportedValue; since
                // that starts at 0, a first release at exactly 0 is not reported, and afterwards
                // it lies below the range, so each later release is.
                if (lastReportedValue != progress && releaseListener != null) {
                    releaseListener.onRelease(progress);
                    lastReportedValue = minValue - 1;
                }
                break;
            }
        }
        // Move and release events also go to the View handling, whose result is returned.
        result = result || super.onTouchEvent(event);
        return result;
    }

    /**
     * Positions default to even spacing, e.g. 3 colours give 0, 0.5 and 1; given positions replace
     * them only when their count matches the colours, entry by entry where an entry parses.
     */
    public float[] getGradientStops() {
        if (gradientColors != null) {
            int length = gradientColors.length;
            float[] results = new float[length];
            boolean isValid = gradientPositions != null && gradientPositions.length == length;
            for (int i = 0; i < length; i++) {
                float value = (length > 1) ? i / (float) (length - 1) : 0;
                if (isValid && gradientPositions[i] != null) {
                    try {
                        value = Float.parseFloat(gradientPositions[i].toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                results[i] = value;
            }
            return results;
        }
        return null;
    }

    /**
     * Each colour string goes through Color.parseColor; a null or unparsable entry stays 0, which
     * is fully transparent.
     */
    public int[] getGradientColorInts() {
        if (gradientColors != null) {
            int[] results = new int[gradientColors.length];
            for (int i = 0; i < gradientColors.length; i++) {
                if (gradientColors[i] != null) {
                    try {
                        results[i] = Color.parseColor(gradientColors[i].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return results;
        }
        return null;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public float getThumbRatio() {
        return thumbRatio;
    }

    public int getFillColor() {
        return fillColor;
    }

    public CharSequence[] getGradientColors() {
        return gradientColors;
    }

    public float getStrokeRatio() {
        return strokeRatio;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getStrokeWidthPx() {
        return strokeWidthPx;
    }

    public int getTrackWidthPx() {
        return trackWidthPx;
    }

    public float getTrackWidthRatio() {
        return trackWidthRatio;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getUnitFormat() {
        return unitFormat;
    }

    public float getTextPaddingFloat() {
        return textPadding;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTextResId() {
        return textResId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getHintFormat() {
        return hintFormat;
    }

    public int getLabelMargin() {
        return labelMargin;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getHintResId() {
        return hintResId;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        invalidate();
    }

    public void setShowThumb(boolean showThumb) {
        this.showThumb = showThumb;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        invalidate();
    }

    /**
     * Size setters call requestLayout; line positions are recomputed in onSizeChanged only when
     * the measured size actually changes.
     */
    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        requestLayout();
    }

    public void setThumbRatio(float thumbRatio) {
        this.thumbRatio = thumbRatio;
        requestLayout();

    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setGradientColors(CharSequence[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    public void setStrokeRatio(float strokeRatio) {
        this.strokeRatio = strokeRatio;
        requestLayout();
    }

    /**
     * Only drawing changes, so invalidate is enough; the count matters only in DISPLAY_SEGMENTED
     * mode.
     */
    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
        invalidate();
    }

    public void setStrokeWidthPx(int strokeWidthPx) {
        this.strokeWidthPx = strokeWidthPx;
        requestLayout();
    }

    public void setTrackWidthPx(int trackWidthPx) {
        this.trackWidthPx = trackWidthPx;
        requestLayout();

    }

    public void setTrackWidthRatio(float trackWidthRatio) {
        this.trackWidthRatio = trackWidthRatio;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * The format is applied to progress as a float, so it needs one float conversion such as %.1f.
     */
    public void setUnitFormat(String unitFormat) {
        this.unitFormat = unitFormat;
        requestLayout();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        requestLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
        requestLayout();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        invalidate();

    }

    /**
     * Applied as a float to each labelled tick value in drawHint and to minValue when sizing
     * margins, so it also needs one float conversion.
     */
    public void setHintFormat(String hintFormat) {
        this.hintFormat = hintFormat;
        invalidate();
    }

    public void setLabelMargin(int labelMargin) {
        this.labelMargin = labelMargin;
        requestLayout();
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public void setHintResId(int hintResId) {
        this.hintResId = hintResId;
        requestLayout();
    }


}
