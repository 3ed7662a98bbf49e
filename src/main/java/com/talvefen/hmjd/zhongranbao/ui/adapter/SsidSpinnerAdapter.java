/*
 * Spinner adapter for a fixed array of strings that styles the closed view and the drop-down rows
 * separately: rows get larger black text and the closed view gets smaller, centred blue text.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

public class SsidSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items;

    public SsidSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so text and style are applied again on every
        // call, since a recycled row may hold another item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ap_dialogspinselect_spinner, parent, false);
        }
        TextView view = (TextView) convertView.findViewById(com.jph.takephoto.R.id.text2);
        // position indexes the constructor's array directly, and setTextSize takes scaled pixels
        // here: 22 for rows versus 16 for the closed view.
        view.setText(items[position]);
        view.setTextSize(22);
        view.setTextColor(0xff000000);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ap_item_spinner, parent, false);
        }

        TextView view = (TextView) convertView.findViewById(R.id.text1);
        view.setText(items[position]);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view.setTextColor(context.getResources().getColor(R.color.blue));
        return convertView;
    }
}
