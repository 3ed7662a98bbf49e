/*
 * Lists Wi-Fi scan results as rows of their SSID. It uses plain TextViews built in code and reuses
 * them when the list recycles a row.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The Wi-Fi networks a scan found, by name.
 */
public class WifiApAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so the list must not change without the adapter being told.
     */
    private final List<ScanResult> results;

    public WifiApAdapter(Context context, List<ScanResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is not a TextView is replaced by a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is in pixels, not dp.
        view.setPadding(24, 32, 24, 32);
        view.setText(results.get(position).SSID);
        return view;
    }
}
