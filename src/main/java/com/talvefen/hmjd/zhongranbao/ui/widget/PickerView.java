/*
 * Draws a vertical list of strings with the entry at selectedIndex centred and its neighbours
 * spaced above and below it, sizing and fading each label by its distance from the middle.
 * Dragging moves every label by scrollOffset. Once the drag passes half the spacing, the list is
 * rotated by one element and the offset is wrapped, so the centre slot stays fixed while items
 * move through it. On release, a Timer task fires every 10 ms and posts a message to a handler
 * built on this view. Sizes come from onMeasure, and drawing waits until it has run.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final String TAG = "PickerView";

    /**
     * The distance between the centres of neighbouring labels is SPACING_FACTOR times minTextSize;
     * with minTextSize 40 that is 112 px.
     */
    public static final float SPACING_FACTOR = 2.8f;
    public static final float MIN_SCALE = 2.0f;

    /**
     * onMeasure replaces itemHeight with a quarter of the view height and minTextSize with an
     * eighth, so these values only hold until then.
     */
    private float itemHeight = 80;   //选项内容的高度
    private float minTextSize = 40; //字体最小尺寸
    private float maxAlpha = 255;       //字体的最大Alpha
    private float minAlpha = 120;       //字体的最小Alpha
    private int textColor = 0x333333;       //字体颜色

    private int width;  //指控件本身的宽度
    private int height; //指控件本身的高度
    private Paint paint;    //画笔

    /**
     * shiftUp and shiftDown mutate this List, which is the same object handed to setItems.
     */
    private List<String> items;   //显示的所有项目

    /**
     * The slot in items that is drawn at the centre; dragging rotates items under it instead of
     * changing it.
     */
    private int selectedIndex;  //选中的项目的下标
    /**
     * Vertical pixel shift of all labels from their resting places, positive downward; handleMove
     * brings it back within half the item spacing after each step.
     */
    float scrollOffset = 0;

    private Timer timer;
    ScrollTask scrollTask;

    private OnSelectListener listener;  //自定义监听器

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    //通知监听器，选中项目发生变化
    final void notifySelected() {
        if (listener != null) listener.onSelected(items.get(selectedIndex));
    }

    //自定义的监听器
    public interface OnSelectListener {
        void onSelected(String value);
    }

    /**
     * Keeps onDraw from drawing before onMeasure has set the width, height and text sizes.
     */
    private boolean measured = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //设置所有选项，默认选中中间一项
    public void setItems(List<String> list) {
        items = list;
        // Integer division picks the middle, or the upper of the two middle slots for even sizes:
        // 6 items give index 3.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    /**
     * 以index为中心，上下展开
     *
     * @param index
     */
    public void scrollToIndex(int index) {
        selectedIndex = index;
        int centerIndex = items.size() / 2;
        // Rotates the list so the requested item lands in slot items.size() / 2, with
        // selectedIndex following it through each shift; for 5 items and index 4, diff is -2, so
        // two shiftUp calls move the item to slot 2.
        int diff = centerIndex - selectedIndex;
        if (diff < 0) {
            for (int i = 0; i < -diff; i++) {
                shiftUp();
                selectedIndex--;
            }
        } else if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                shiftDown();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * 以item为中心，上下展开
     *
     * @param item
     */
    public void scrollToItem(String item) {
        // Only the first equal item counts; if none matches, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                scrollToIndex(i);
                break;
            }
        }
    }

    //向上紧缩
    private void shiftUp() {
        // Moving the first item to the end lowers every index by one, so the item below the centre
        // takes the centre slot.
        String item = items.get(0);
        items.remove(0);
        items.add(item);
    }

    //向下紧缩
    private void shiftDown() {
        // Moving the last item to the front raises every index by one, so the item above the
        // centre takes the centre slot.
        String item = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, item);
    }

    //测量View的大小的回调函数
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();

        // Text size then ranges from half an item height at scale 0 to a full item height at scale
        // 1, so a 320 px tall view gives 40 to 80.
        itemHeight = height / 4.0f;
        minTextSize = itemHeight / 2.0f;
        measured = true;
        invalidate();
    }

    /**
     * ScrollTask sends its messages to this handler, so their handling runs on the handler's
     * Looper thread rather than the Timer thread.
     */
    Handler handler = new PickerScrollHandler(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();    //定时器，用来处理滑到位置后的自动居中显示
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    private void init() {
        items = new ArrayList<>();  //所有的显示的项目
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   //画笔

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        //设置默认的字体颜色
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        // The centre label's distance from the middle is scrollOffset itself, and height / 4
        // equals itemHeight once measured.
        float scale = computeScale(height / 4.0f, scrollOffset);
        float size = (itemHeight - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));

        float x = (float) (width / 2.0);
        float y = (float) (height / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom places the visual middle of the
        // glyphs, not the baseline, on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // Labels are drawn only down to index 0 and up to the last index; nothing wraps around the
        // ends of the list.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    private void drawItem(Canvas canvas, int count, int sign) {
        // With minTextSize 40, count 1, sign -1 and scrollOffset 30, deltaY is 112 - 30 = 82, and
        // the label sits 82 px above the centre.
        float deltaY = SPACING_FACTOR * minTextSize * count + sign * scrollOffset;
        float scale = computeScale(height / 4.0f, deltaY);
        float size = (itemHeight - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));

        float y = (float) (height / 2.0 + deltaY * sign);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex + sign * count), (float) (width / 2.0), baseline, paint);
    }

    private float computeScale(float range, float offset) {
        // Parabolic falloff: 1 at offset 0, 0.75 at half the range, 0 at the full range, and
        // clamped to 0 beyond it, so an offset of 82 with range 80 gives the minimum size and
        // alpha.
        float scale = (float) (1.0 - Math.pow((offset / range), 2.0));
        scale = scale < 0 ? 0 : scale;
        return scale;
    }

    private float lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;

            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;

            default:
                break;
        }
        return true;
    }

    private void handleDown(MotionEvent event) {
        // A new touch stops any settling task still running, so the finger alone moves the offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void handleMove(MotionEvent event) {
        scrollOffset += (event.getY() - lastTouchY);

        // Half a spacing is the switch point: with spacing 112, an offset of 60 triggers shiftDown
        // and becomes 60 - 112 = -52, leaving the former upper neighbour centred and drawn 52 px
        // above its rest spot.
        if (scrollOffset > SPACING_FACTOR * minTextSize / 2) {
            shiftDown();
            scrollOffset -= SPACING_FACTOR * minTextSize;
        } else if (scrollOffset < -SPACING_FACTOR * minTextSize / 2) {
            shiftUp();
            scrollOffset += SPACING_FACTOR * minTextSize;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void handleUp(MotionEvent event) {
        // An offset within 1e-4 of zero counts as settled and is zeroed without starting a task.
        if (Math.abs(scrollOffset) < 1e-4) {
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // Runs with no delay, then every 10 ms until cancelled; the timer exists only while
            // the view is attached.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread and only forwards an empty message to the
            // handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
