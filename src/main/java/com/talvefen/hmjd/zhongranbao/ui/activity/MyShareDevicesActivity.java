/*
 * Shows the devices the user has shared and, under each device, the users it is shared with, in an
 * expandable list held in pull-to-refresh containers. initView registers this activity as the
 * DeviceAgent listener and asks for the share list. OnFetchDataSuccess parses flag 2210 into
 * groups and child lists for ShareDeviceAdapter. Pull-to-refresh and removals from the adapter
 * both go back through the agent. A 2210 result or any failure ends in finishRefresh, which stops
 * the spinners and picks which container is visible.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.MyShareDevice;
import com.talvefen.hmjd.zhongranbao.ui.adapter.ShareDeviceAdapter;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_my_share_devices)
public class MyShareDevicesActivity extends BaseActivity implements ShareDeviceAdapter.ShareDeviceListener, AbPullToRefreshView.OnRefreshListener, ApiListener {
    @ViewById
    PullToRefreshView deviceListPullView;
    @ViewById
    PullToRefreshView secondDeviceListPullView;
    @ViewById
    ExpandableListView deviceList;

    private DeviceAgent deviceAgent;
    private ShareDeviceAdapter shareDeviceAdapter;

    @Override
    protected void initView() {
        deviceAgent = new DeviceAgent(activityContext);
        // The listener is registered before the first request so that request's reply reaches
        // OnFetchDataSuccess.
        deviceAgent.registerAPIListener(this);
        deviceAgent.getDeviceShareAll();
        shareDeviceAdapter = new ShareDeviceAdapter(activityContext);
        shareDeviceAdapter.setShareDeviceListener(this);
        // Both containers use the same onRefresh, so pulling either one refetches the whole share
        // list; load-more is off because each refresh reloads everything.
        deviceListPullView.setOnRefreshListener((AbPullToRefreshView.OnRefreshListener) this);
        deviceListPullView.setLoadMoreEnabled(false);
        secondDeviceListPullView.setOnRefreshListener((AbPullToRefreshView.OnRefreshListener) this);
        secondDeviceListPullView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initData() {
        showHeaderTitle(R.string.menu_item_my_share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops agent callbacks from reaching this activity after it is destroyed.
        deviceAgent.unRegisterAPIListener(this);
    }


    @Override
    public void OnFetchDataSuccess(int flag, int taskId, String data) {
        switch (flag) {
            // Flag 2209 has no data read here; it is answered by requesting the full share list
            // again.
            case 2209:
                deviceAgent.getDeviceShareAll();
                break;
            case 2210:
                // The list is rebuilt before finishRefresh so the empty-state check sees the new
                // group count.
                showDevices(JSON.parseArray(data, MyShareDevice.class));
                finishRefresh();
                break;

        }

    }

    @Override
    public void OnFetchDataFailed(int flag, Throwable error, String data) {
        // Any failed request also ends the refresh, so a pull spinner left running is stopped
        // after an error.
        showToast(TokenParser.getErrorMessage(data));
        finishRefresh();

    }

    @Override
    public void onRemoveShare(String deviceId, String userId) {
        // This only forwards the request; the list changes when a later agent callback brings new
        // data.
        deviceAgent.removeDeviceShare(deviceId, userId);
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        deviceAgent.getDeviceShareAll();
    }

    private void finishRefresh() {
        // The null checks let this run even if the views were never bound.
        if (deviceListPullView != null && deviceListPullView.isRefreshing()) {
            deviceListPullView.stopRefresh();
        }
        if (secondDeviceListPullView != null && secondDeviceListPullView.isRefreshing()) {
            secondDeviceListPullView.stopRefresh();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // With zero groups only secondDeviceListPullView is shown, otherwise only
        // deviceListPullView, so exactly one container is visible after each refresh.
        if (shareDeviceAdapter.getGroupCount() == 0) {
            secondDeviceListPullView.setVisibility(View.VISIBLE);
            deviceListPullView.setVisibility(View.GONE);
        } else {
            secondDeviceListPullView.setVisibility(View.GONE);
            deviceListPullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示已分享的设备及各设备的用户列表
     *
     * @param devices
     */
    private void showDevices(List<MyShareDevice> devices) {
        // A null parse result leaves the adapter and the list as they were.
        if (devices != null) {
            List<Object> groups = new ArrayList<>();
            List<List<MyShareDevice.UserListBean>> children = new ArrayList<>();
            for (int i = 0; i < devices.size(); i++) {
                groups.add(devices.get(i));
                // Each device's users are copied into a new list at the same index as the device
                // in groups, so children line up with groups by position.
                List<MyShareDevice.UserListBean> user_list = new ArrayList<>();
                user_list.addAll(devices.get(i).getUser_list());
                children.add(user_list);
            }
            shareDeviceAdapter.setGroupList(groups);
            shareDeviceAdapter.setChildList(children);
            // The adapter is set again on every load rather than notified of the change.
            deviceList.setAdapter(shareDeviceAdapter);
        }
    }

}
