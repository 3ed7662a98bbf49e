package cn.qqtheme.framework.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for the AndroidPicker wheel dialogs (not served by any registry): the common part of
 * the option and time-range pickers, a dialog of NumberPicker wheels with a title and OK/cancel.
 * The one-letter names are those the app calls.
 */
abstract class WheelDialog {

    final Activity activity;
    String title;
    boolean cancelOutside = true;
    boolean cancelVisible = true;
    boolean cycleDisable;
    int titleColor;
    int selectedColor;
    int normalColor;

    WheelDialog(Activity activity) {
        this.activity = activity;
    }

    /** Title text. */
    public void c(String title) {
        this.title = title;
    }

    /** Closed by a touch outside. */
    public void c(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    /** Title colour. */
    public void f(int color) {
        this.titleColor = color;
    }

    /** Colour of the line under the title: this dialog draws none. */
    public void l(int color) {
    }

    /** Cancel button shown. */
    public void e(boolean visible) {
        this.cancelVisible = visible;
    }

    /** The wheels stop at their ends instead of going round. */
    public void i(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Colours of the chosen and the other items. */
    public void i(int selected, int normal) {
        this.selectedColor = selected;
        this.normalColor = normal;
    }

    NumberPicker wheel(LinearLayout row, String[] items, int selected) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setValue(Math.max(0, Math.min(selected, items.length - 1)));
        picker.setWrapSelectorWheel(!cycleDisable);
        if (selectedColor != 0 && android.os.Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(selectedColor);
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    static void label(LinearLayout row, String text) {
        if (text != null && !text.isEmpty()) {
            TextView label = new TextView(row.getContext());
            label.setText(text);
            row.addView(label);
        }
    }

    abstract LinearLayout content();

    abstract void onOk();

    /** Shows the dialog. */
    public void t() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk();
                    }
                });
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setPadding(32, 32, 32, 16);
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }
            builder.setCustomTitle(titleView);
        }
        if (cancelVisible) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }

    static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format("%02d", from + i);
        }
        return items;
    }
}
