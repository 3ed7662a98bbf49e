package cn.qqtheme.framework.a;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Stand-in for AndroidPicker's time picker (hours and minutes between a start and an end time);
 * the choice goes to the listener as two-digit texts.
 */
public class ab extends WheelDialog {

    public interface a_2 {
        void a(String hour, String minute);
    }

    private int startHour, startMinute, endHour = 23, endMinute = 59;
    private int hour, minute;
    private String hourLabel = "", minuteLabel = "";
    private a_2 listener;
    private NumberPicker hourWheel, minuteWheel;

    /** mode 3 is hours and minutes, the only one the app uses. */
    public ab(Activity activity, int mode) {
        super(activity);
    }

    /** Earliest time. */
    public void f(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    /** Latest time. */
    public void g(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /** Time chosen when the dialog opens. */
    public void h(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Texts after the hour and the minute wheels. */
    public void a(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /** Width of the wheels in percent of the screen: the dialog sizes them itself. */
    public void a(int percent) {
    }

    @Override
    LinearLayout content() {
        LinearLayout row = new LinearLayout(activity);
        hourWheel = wheel(row, numbers(startHour, endHour), hour - startHour);
        label(row, hourLabel);
        minuteWheel = wheel(row, numbers(0, 59), minute);
        label(row, minuteLabel);
        return row;
    }

    @Override
    void onOk() {
        int h = startHour + hourWheel.getValue();
        int m = minuteWheel.getValue();
        if (h == startHour && m < startMinute) {
            m = startMinute;
        }
        if (h == endHour && m > endMinute) {
            m = endMinute;
        }
        if (listener != null) {
            listener.a(String.format("%02d", h), String.format("%02d", m));
        }
    }
}
