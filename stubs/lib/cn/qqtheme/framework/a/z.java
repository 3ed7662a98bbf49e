package cn.qqtheme.framework.a;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for AndroidPicker's option picker: one wheel of items; the chosen index and item go
 * to the listener.
 */
public class z<T> extends WheelDialog {

    public interface a_2<T> {
        void a(int index, T item);
    }

    private final List<T> items;
    private int selected;
    private String label = "";
    private int labelColor;
    private a_2<T> listener;
    private NumberPicker wheel;

    public z(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /** Index chosen when the dialog opens. */
    public void b(int index) {
        this.selected = index;
    }

    /** Text after the wheel. */
    public void a(String label) {
        this.label = label;
    }

    /** Colour of the text after the wheel. */
    public void v(int color) {
        this.labelColor = color;
    }

    public void a(a_2<T> listener) {
        this.listener = listener;
    }

    @Override
    LinearLayout content() {
        LinearLayout row = new LinearLayout(activity);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel = wheel(row, texts, selected);
        label(row, label);
        if (labelColor != 0 && row.getChildCount() > 1) {
            ((android.widget.TextView) row.getChildAt(1)).setTextColor(labelColor);
        }
        return row;
    }

    @Override
    void onOk() {
        if (listener != null) {
            listener.a(wheel.getValue(), items.get(wheel.getValue()));
        }
    }
}
