/*
 * Shows a caller-owned list of name and value pairs as rows built in code. Each row's click goes
 * through an ItemClickListener made with this adapter and the row's position. The roomTempEditable
 * flag decides whether row 1 gets a click listener at all.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The heater's parameters, one row of name and value each; a tap goes to the listener (the room
 * temperature row (1) only when the heater has one).
 */
public class ParameterAdapter extends BaseAdapter {

    public interface ParameterClickListener {
        void onItemClick(int position);
    }

    /**
     * An immutable pair of texts, read directly by getView for the two cells of a row.
     */
    public static class ParameterItem {
        final String name;
        final String value;

        public ParameterItem(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * The fixed position of the row that is clickable only when roomTempEditable is set.
     */
    private static final int ROOM_TEMP_ROW = 1;

    private final Context context;
    private final List<ParameterItem> items;
    /**
     * Package-private, so other classes in this package can reach it directly, not only through
     * the setter.
     */
    ParameterClickListener listener;
    /**
     * Defaults to false, so row 1 takes no clicks until this is set true; rows already drawn keep
     * their old state until they are rebuilt.
     */
    private boolean roomTempEditable;

    public ParameterAdapter(Context context, List<ParameterItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setParameterClickListener(ParameterClickListener listener) {
        this.listener = listener;
    }

    public void setRoomTempEditable(boolean editable) {
        this.roomTempEditable = editable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ParameterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 24, 24, 24);
        TextView name = new TextView(context);
        name.setText(items.get(position).name);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(context);
        value.setText(items.get(position).value);
        row.addView(value);
        // For example, with roomTempEditable false rows 0 and 2 get a click listener and row 1
        // does not; with it true every row does.
        if (position != ROOM_TEMP_ROW || roomTempEditable) {
            row.setOnClickListener(new ItemClickListener(this, position));
        }
        return row;
    }
}
