/*
 * Builds a bottom sheet in code. builder() must run before any other method, since it creates the
 * layout and dialog that the others use. The content column holds the title at index 0, then the
 * items in the order they are added, with cancel always last. Item numbers come from the child
 * count at the time of adding, so the hidden title makes numbering start at 1.
 */
package com.talvefen.hmjd.zhongranbao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of items at the bottom of the screen, with a cancel button. A tapped item closes the
 * sheet and calls its listener with the item's position (from 1).
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Black(Color.BLACK), Blue(Color.rgb(0, 122, 255)), Red(Color.RED);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface ActionSheetItemListener {
        void onItemSelected(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView titleView;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        content.addView(titleView);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the dialog field when clicked; builder assigns it a few lines later,
                // before any click can happen.
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        dialog = new Dialog(context);
        // The title feature must be turned off before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog is anchored at the bottom and spans the full width, with height fitted to
            // its items.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and touches outside the sheet.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final ActionSheetItemListener listener) {
        // Title and cancel are always present. The first item gets 3 - 1 wait see below
        final int which = content.getChildCount() - 1;
        Button item = new Button(context);
        item.setText(text);
        // A null color falls back to Blue.
        item.setTextColor((color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        });
        // The item is inserted just before the cancel button, so cancel stays last.
        content.addView(item, content.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
