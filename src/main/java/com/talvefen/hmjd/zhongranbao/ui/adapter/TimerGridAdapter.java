/*
 * Feeds a grid of hour cells from a list of on/off flags, with one cell per flag. The count comes
 * from the flags list, not the labels. Cells are plain TextViews built in code and reused when
 * recycled.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The 24 hours of a heating timer: each cell shows its hour, green when heating is on in it.
 */
public class TimerGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> labels;
    private List<Boolean> times;

    public TimerGridAdapter(Context context, List<String> labels, List<Boolean> times) {
        this.context = context;
        this.labels = labels;
        this.times = times;
    }

    /**
     * Returns the same list the grid reads, so changes to it show on the next redraw.
     */
    public List<Boolean> getTimes() {
        return times;
    }

    public void setTimes(List<Boolean> times) {
        this.times = times;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Boolean getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        // Labels may be shorter than the flags; with 12 labels, position 15 falls back to the text
        // "15".
        cell.setText(position < labels.size() ? labels.get(position) : String.valueOf(position));
        // A null flag counts as off, because only Boolean.TRUE matches.
        boolean on = Boolean.TRUE.equals(times.get(position));
        cell.setBackgroundColor(on ? Color.rgb(76, 175, 80) : Color.rgb(224, 224, 224));
        cell.setTextColor(on ? Color.WHITE : Color.BLACK);
        return cell;
    }
}
