/*
 * Lists the user's devices in a pull-to-refresh list and opens an action sheet of device
 * operations when the adapter reports a menu request. A list request made through deviceAgent is
 * answered in OnFetchDataSuccess. That method flattens the grouped JSON into one sorted list,
 * copies it into the adapter's backing list, then switches between the filled and empty pull
 * views. Pulling either view, and the 4005 and 2204 replies, issue the same list request again, so
 * the list reloads after each operation. Failures end in a toast and the same view switch.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.api.HmjdAgent;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceAdapter;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_device_management)
public class DeviceManagementActivity extends BaseControlActivity implements DeviceAdapter.OnDeviceMenuListener,
        AbPullToRefreshView.OnRefreshListener {

    @ViewById
    PullToRefreshView deviceListRefresh, emptyListRefresh;

    @ViewById
    ListView deviceListView;

    /**
     * Sorted result of the last parsed reply; showDeviceMenu indexes into it by adapter position.
     */
    List<SocketDevice> devices;

    DeviceAdapter deviceAdapter;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<SocketDevice> deviceItems;

    /**
     * Set when a menu opens and kept on the activity, which each sheet listener is built with.
     */
    String selectedDeviceId, selectedLockState;

    HmjdAgent agent;

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(R.string.device_management);
        // The loading indicator stays up until the first reply, success or failure, calls
        // hideLoading.
        showLoading(getString(R.string.app_loading));
        try {
            agent = new HmjdAgent(this);
            agent.registerAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceItems = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(activityContext, deviceItems);
        deviceAdapter.setOnDeviceMenuListener(this);
        deviceListView.setAdapter(deviceAdapter);

        // Two pull views let a pull still work when the list is empty. Both report to the same
        // onRefresh, and load-more is off because the whole list comes in one reply.
        deviceListRefresh.setOnRefreshListener(this);
        deviceListRefresh.setLoadMoreEnabled(false);

        emptyListRefresh.setOnRefreshListener(this);
        emptyListRefresh.setLoadMoreEnabled(false);

        deviceAgent.getDeviceList();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int flag, String data) {
        super.OnFetchDataSuccess(requestCode, flag, data);
        hideLoading();
        switch (requestCode) {
            case 2201:
                // device list response
                try {
                    Logger.info("====" + data);
                    devices = new ArrayList<>();
                    // The reply is an array of groups, each with a type and a devices array. Only
                    // groups whose type passes DeviceTypeUtil.isDefaultValue are kept: groups A
                    // with 2 devices and B with 3, where only A passes, give 2 entries.
                    JSONArray jarr = JSON.parseArray(data);
                    for (int i = 0; i < jarr.size(); i++) {
                        JSONObject item = jarr.getJSONObject(i);

                        String typeCode = item.getString("type");
                        if (DeviceTypeUtil.isDefaultValue(typeCode)) {
                            String deviceString = item.getJSONArray("devices").toJSONString();
                            List<SocketDevice> type = JSON.parseArray(deviceString, SocketDevice.class);
                            devices.addAll(type);
                        }
                    }

                    // Sorting before copying keeps devices and deviceItems in the same order, so
                    // an adapter position points at the same entry in devices.
                    Collections.sort(devices, new DeviceTypeComparator(this));

                    deviceItems.clear();
                    deviceItems.addAll(devices);
                    deviceAdapter.notifyDataSetChanged();
                    // Scrolls back to the top after each reload.
                    deviceListView.setSelection(0);
                } catch (Exception e) {
                    // If parsing throws before the clear above, the shown list stays as it was,
                    // and refreshUi below still runs.
                    e.printStackTrace();
                }
                refreshUi();
                break;
            case 4005:
                resetState();
                showToast(getString(R.string.operation_successful));
                deviceAgent.getDeviceList();
                break;
            case 2204:
                deviceAgent.getDeviceList();
                break;
            default:
                break;
        }
    }

    private void resetState() {

    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String msg) {
        super.OnFetchDataFailed(requestCode, error, msg);
        hideLoading();
        showToast(TokenParser.getErrorMessage(msg));
        refreshUi();
    }

    private void refreshUi() {
        // Both pull views are stopped, since either one may have started the refresh.
        if (deviceListRefresh != null && deviceListRefresh.isRefreshing()) {
            deviceListRefresh.stopRefresh();
        }
        if (emptyListRefresh != null && emptyListRefresh.isRefreshing()) {
            emptyListRefresh.stopRefresh();
        }
        // An empty list shows only the empty pull view; otherwise only the list view is shown.
        if (deviceItems.size() == 0) {
            emptyListRefresh.setVisibility(View.VISIBLE);
            deviceListRefresh.setVisibility(View.GONE);
        } else {
            emptyListRefresh.setVisibility(View.GONE);
            deviceListRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        deviceAgent.getDeviceList();
    }

    @Override
    public void showDeviceMenu(int position) {
        final SocketDevice device = devices.get(position);
        selectedDeviceId = device.getId();
        if (device != null)
            selectedLockState = device.datas.lock_state;

        // The lock entry's label follows the device's lock_state: "1" gives the locked label,
        // anything else the unlocked one.
        final String lockText = "1".equals(selectedLockState) ? getResources().getString(R.string.device_lock) : getResources().getString(R.string.device_un_lock);
        // Devices with mstype "1" get only unbind and network setting; all others get the titled
        // sheet of seven items.
        if ("1".equals(device.getMstype())) {
            ActionSheetDialog dialog = new ActionSheetDialog(activityContext).builder().setCancelable(true)
                    .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new UnbindActionItemListener(this))
                    .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new ConfigDeviceItemListener(this));
            dialog.show();
        } else {
            ActionSheetDialog dialog = new ActionSheetDialog(activityContext).builder().setCancelable(true)
                    .setTitle(this.deviceAdapter.getDevice(position).getTitle())
                    .addSheetItem(getString(R.string.parameter_setting), ActionSheetDialog.SheetItemColor.Black, new ParameterSettingsItemListener(this))
                    .addSheetItem(getString(R.string.device_edit), ActionSheetDialog.SheetItemColor.Black, new DeviceManagementEditDeviceListener(this))
                    .addSheetItem(getString(R.string.share_management), ActionSheetDialog.SheetItemColor.Black, new DeviceManagementShareDevicesListener(this))
                    .addSheetItem(getString(R.string.share_device), ActionSheetDialog.SheetItemColor.Black, new DeviceManagementShareDeviceListener(this, position))
                    .addSheetItem(lockText, ActionSheetDialog.SheetItemColor.Black, new DeviceActionHost(this))
                    .addSheetItem(getString(R.string.device_unbind), ActionSheetDialog.SheetItemColor.Black, new UnbindActionItemListener(this))
                    .addSheetItem(getString(R.string.network_setting), ActionSheetDialog.SheetItemColor.Black, new ConfigDeviceItemListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            agent.unRegisterAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
