/*
 * Builds its two children in the constructor, the title first and the check box last. The check
 * box's click handler is built around this row.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its android:text as the title and a check box that reports each change.
 */
public class SwitchItemView extends LinearLayout {

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SwitchItemView view, boolean isChecked);
    }

    /**
     * Package-visible so that code in this package can reach it. It is null until set, and null
     * again after release.
     */
    OnSwitchChangedListener listener;
    private final CheckBox checkBox;

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView titleView = new TextView(context);
        // Reads android:text from the XML attributes. The TypedArray is recycled right after, as
        // the platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        checkBox = new CheckBox(context);
        checkBox.setOnClickListener(new SwitchItemClickListener(this));
        // Zero width with weight 1 lets the title take all the space the check box leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(checkBox);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    /** The screen is going: its listener is let go. */
    public void release() {
        listener = null;
    }

    public void setChecked(boolean checked) {
        // Changes the box without a click, so the click handler does not run.
        checkBox.setChecked(checked);
    }
}
