/*
 * Shows each shared device as a group whose children are the users it is shared with. The groups
 * and children lists are set separately and must line up by index. A child row's remove button
 * reports the device id and user id to an optional listener. Empty lists are set at first, so the
 * adapter shows nothing until data is given.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.MyShareDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * My shared devices, each with the users it is shared with; each user row can be removed.
 */
public class ShareDeviceAdapter extends BaseExpandableListAdapter {

    public interface ShareDeviceListener {
        void onRemoveShare(String deviceId, String userId);
    }

    private final Context context;
    /**
     * Typed as Object, but every element is cast to MyShareDevice when drawn, so any other type
     * throws ClassCastException.
     */
    private List<Object> groups = new ArrayList<>();
    /**
     * Entry i holds the users of group i; it must have at least as many entries as groups.
     */
    private List<List<MyShareDevice.UserListBean>> children = new ArrayList<>();
    private ShareDeviceListener listener;

    public ShareDeviceAdapter(Context context) {
        this.context = context;
    }

    public void setShareDeviceListener(ShareDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference; the caller must keep it aligned with the children list and
     * then call notifyDataSetChanged.
     */
    public void setGroupList(List<Object> groups) {
        this.groups = groups;
    }

    public void setChildList(List<List<MyShareDevice.UserListBean>> children) {
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if children has fewer entries than groups.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MyShareDevice.UserListBean getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = new TextView(context);
        // The title is indented by 64, less than the 96 of user rows, so the users appear nested
        // under their device.
        view.setPadding(64, 24, 24, 24);
        view.setText(((MyShareDevice) groups.get(groupPosition)).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The device and user are captured when the row is built, so a press reports the ids of
        // the row as it was drawn.
        final MyShareDevice device = (MyShareDevice) groups.get(groupPosition);
        final MyShareDevice.UserListBean user = getChild(groupPosition, childPosition);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(96, 8, 24, 8);
        TextView name = new TextView(context);
        name.setText(user.getUser_nickname());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button remove = new Button(context);
        remove.setText(R.string.cancel_authorization);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveShare(device.getId(), user.getUser_id());
                }
            }
        });
        row.addView(remove);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // User rows themselves are not selectable; only their remove button acts.
        return false;
    }
}
