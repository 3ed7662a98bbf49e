/*
 * A vertical layout for one timer whose child views are held in package fields. afterViews
 * switches the picker to 24-hour display, and onWeekToggled copies a weekday box's checked state
 * into days.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * One timer: its kind, an on/off switch, the time, and the weekdays it runs on.
 */
public class TimerView extends LinearLayout {

    /**
     * The order matches days: the button with id DAY_IDS[i] writes days[i], so timerWeek3 sets
     * days[2].
     */
    private static final int[] DAY_IDS = {R.id.timerWeek1, R.id.timerWeek2, R.id.timerWeek3, R.id.timerWeek4,
            R.id.timerWeek5, R.id.timerWeek6, R.id.timerWeek7};

    TextView typeView;
    CheckBox switchView;
    TimePicker timePicker;
    LinearLayout daysView;
    /** Monday first. */
    final boolean[] days = new boolean[7];

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * timePicker must already be assigned when this runs.
     */
    void afterViews() {
        timePicker.setIs24HourView(true);
    }

    void onWeekToggled(CompoundButton button) {
        for (int i = 0; i < DAY_IDS.length; i++) {
            // A button whose id is not in DAY_IDS changes nothing.
            if (DAY_IDS[i] == button.getId()) {
                days[i] = button.isChecked();
            }
        }
    }
}
