/*
 * Vertical index strip that draws 28 labels, "*", A to Z and "#", in equal-height slots and turns
 * touches into section changes. dispatchTouchEvent maps a touch's y position to a slot. When the
 * slot changes, it notifies the SectionListener, shows the letter in the optional dialog view and
 * redraws with that slot highlighted. Lifting the finger clears the highlight, hides the dialog
 * and restores a white background, while other touch actions show the pressed background drawable.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * 显示右侧的索引条
 */
public class SideBar extends View {
    // 选中字母的回调
    private SectionListener listener;
    // 索引字母
    public static String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * The highlighted slot, or -1 when none; it also limits callbacks to moments when the touched
     * slot changes.
     */
    private int currentIndex = -1;
    // 显示当前选中字母的TextView
    private TextView dialogView;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param dialogView
     */
    public void setDialogView(TextView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // 获取每一个字母的高度
        float singleHeight = (height * 1.0f) / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(23, 122, 126));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 选中的状态
            if (i == currentIndex) {
                paint.setColor(Color.BLUE);
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Draws each label on the bottom edge of its slot, so with 20-pixel slots label 0 sits
            // at y = 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Resetting stops the highlight color and fake bold from carrying over to the next
            // label.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = currentIndex;
        SectionListener listener = this.listener;
        // Example: with a height of 560, a y of 290 gives 290 / 560 * 28 = 14.5, truncated to 14,
        // which is "N". A y past the bottom gives 28 or more, which the range check below ignores.
        final int index = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP: {
                setBackgroundColor(Color.WHITE);
                currentIndex = -1;
                invalidate();
                if (dialogView != null) {
                    dialogView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default: {
                setBackgroundResource(R.drawable.sidebar_background);
                // Repeated move events inside one slot send no callback.
                if (oldIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (listener != null) {
                            listener.onSectionChanged(LETTERS[index]);
                        }
                        if (dialogView != null) {
                            dialogView.setText(LETTERS[index]);
                            dialogView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = index;
                        invalidate();
                    }
                }
                break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 设置选中字母的回调
     *
     * @param listener
     */
    public void setOnSelectListener(SectionListener listener) {
        this.listener = listener;
    }

    /**
     * 选中字母的回调接口
     */
    public interface SectionListener {
        /**
         * Receives the label string, e.g. "N" or "*".
         */
        public void onSectionChanged(String s);
    }
}
