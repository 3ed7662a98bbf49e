/*
 * Backs a list of ShareDeviceInfo rows, each showing a user nickname and a cancel button.
 * setDevices replaces the whole list and refreshes the view, and a null list shows as empty
 * because getCount then returns 0. Rows are recycled through a ViewHolder kept as the row view's
 * tag. Each cancel click goes to a CancelAuthorizationClickListener built with this adapter and
 * that row's record.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.ShareDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareDevicesManagerAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so the count is 0 until setDevices is called.
     */
    private List<ShareDeviceInfo> devices = new ArrayList<ShareDeviceInfo>();
    private Context context;
    ShareDeviceListener listener;

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public ShareDevicesManagerAdapter(Context context) {
        this.context = context;
    }

    public void setDevices(List<ShareDeviceInfo> devices) {
        this.devices = devices;
        this.notifyDataSetChanged();
    }

    public void setListener(ShareDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    public ShareDeviceInfo getDevice(int position) {
        // The position must be within the list; only a null list is tolerated.
        return devices == null ? null : devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ShareDeviceInfo info = this.getDevice(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_list, null);
            holder.account = (TextView) convertView.findViewById(R.id.tv_account);
            holder.cancelButton = (Button) convertView.findViewById(R.id.bt_cancel_authorization);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The nickname is shown only when the user id is non-empty; otherwise the row shows a
        // blank text.
        holder.account.setText(TextUtils.isEmpty(info.getUser_id()) ? "" : info.getUser_nickname());
        // A new listener is set on every bind because a recycled row may now stand for a different
        // record.
        holder.cancelButton.setOnClickListener(new CancelAuthorizationClickListener(this, info));

        return convertView;
    }

    public interface ShareDeviceListener {
        void onCancel(String deviceId, String userId);
    }

    protected class ViewHolder {
        TextView account;
        Button cancelButton;
    }
}
