/*
 * Builds one row in code for each device in a caller-owned list. All three gestures report only
 * the row position to an optional listener, which turns it back into a device through getDevice.
 * The outdoor temperature is a shared public field that is shown on every row; a change to it
 * appears only when the rows are redrawn.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;

import java.util.List;

/**
 * The device list: each row shows the device's name, whether it is online and the outdoor
 * temperature, with its power switch (set to the device's state); a tap opens it, a long press its menu.
 */
public class DeviceListAdapter extends BaseAdapter {

    /**
     * Every callback gets only the row position; callers map it back through getDevice.
     */
    public interface DeviceItemListener {
        void onDeviceChecked(int position, boolean isChecked);

        void onDeviceClick(int position);

        void showDeviceMenu(int position);
    }

    private final Context context;
    private final List<SocketDevice> devices;
    private DeviceItemListener listener;
    /**
     * The same value is shown on every row; when it is null, the outdoor part is left off
     * entirely.
     */
    public String temperature;

    public DeviceListAdapter(Context context, List<SocketDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setDeviceItemListener(DeviceItemListener listener) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SocketDevice device = devices.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        String state = context.getString(device.isOnline() ? R.string.device_online : R.string.device_offline);
        // For example, with temperature "12" the second line is the online or offline text, then
        // two spaces, then R.string.outside formatted with "12".
        title.setText(device.getTitle(context) + "\n" + state + (temperature == null ? "" : "  " + context.getString(R.string.outside, temperature)));
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        CheckBox power = new CheckBox(context);
        // Offline devices show their switch disabled, so their power state cannot be toggled from
        // the list.
        power.setEnabled(device.isOnline());
        // The state is set before the listener is attached, so restoring the device's state does
        // not fire onDeviceChecked.
        power.setChecked(device.isChakongOpen());
        power.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onDeviceChecked(position, isChecked);
                }
            }
        });
        row.addView(power);
        // Taps on the switch are taken by the switch itself; this handles taps elsewhere on the
        // row.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceClick(position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.showDeviceMenu(position);
                }
                // Returning true consumes the long press, so the row's ordinary click does not
                // also fire after the menu is shown.
                return true;
            }
        });
        return row;
    }
}
