/*
 * Builds one row in code for each device in a caller-owned list. A press on a row's menu button
 * reports that row's position to an optional listener, which the caller sets afterwards.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;

import java.util.List;

/**
 * The device management list: each row shows the device's name and a button for its menu.
 */
public class DeviceAdapter extends BaseAdapter {

    /**
     * Receives the position of the row whose menu button was pressed; use getDevice to turn it
     * into a device.
     */
    public interface OnDeviceMenuListener {
        void showDeviceMenu(int position);
    }

    private final Context context;
    private final List<SocketDevice> devices;
    /**
     * May stay null; menu presses are then ignored rather than failing.
     */
    private OnDeviceMenuListener listener;

    public DeviceAdapter(Context context, List<SocketDevice> devices) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show after
        // notifyDataSetChanged.
        this.devices = devices;
    }

    public void setOnDeviceMenuListener(OnDeviceMenuListener listener) {
        this.listener = listener;
    }

    public SocketDevice getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public SocketDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is never reused, so no listener from
        // another position carries over.
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(context);
        title.setText(devices.get(position).getTitle(context));
        // Zero width with weight 1 gives the title all the width the button leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button menu = new Button(context);
        menu.setText(R.string.device_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows are drawn still
                // gets the clicks.
                if (listener != null) {
                    listener.showDeviceMenu(position);
                }
            }
        });
        row.addView(menu);
        return row;
    }
}
