/*
 * Manages who a device is shared with. initView loads the share list for deviceId, and the adapter
 * reports cancellations back through onCancel. Responses arrive in OnFetchDataSuccess: a completed
 * removal triggers a fresh list request, and each list response or failure ends in finishRefresh.
 * Two pull-to-refresh containers exist, one around the list and one for the empty state;
 * updateEmptyState shows one and hides the other, and pulling either one reloads the list.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.ShareDeviceInfo;
import com.talvefen.hmjd.zhongranbao.ui.adapter.ShareDevicesManagerAdapter;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_share_devices_manager)
public class ShareDevicesManagerActivity extends BaseActivity implements ShareDevicesManagerAdapter.ShareDeviceListener, AbPullToRefreshView.OnRefreshListener, ApiListener {

    @Extra
    String deviceId;

    @ViewById(R.id.share_list)
    ListView deviceListView;

    /**
     * Wraps the list and is shown while the adapter has entries.
     */
    @ViewById
    PullToRefreshView refreshView;
    /**
     * Shown in place of refreshView when the adapter is empty, so the user can still pull to
     * reload.
     */
    @ViewById
    PullToRefreshView emptyRefreshView;

    private ShareDevicesManagerAdapter shareAdapter;

    private DeviceAgent deviceAgent;

    @Override
    protected void initView() {
        showHeaderTitle(R.string.share_devices_manager);

        shareAdapter = new ShareDevicesManagerAdapter(activityContext);
        shareAdapter.setListener(this);
        deviceListView.setAdapter(shareAdapter);

        deviceAgent = new DeviceAgent(activityContext);
        // Registration comes before the first request so that its reply reaches this activity.
        deviceAgent.registerAPIListener(this);

        showLoading(getString(R.string.app_loading));
        deviceAgent.getDeviceShareList(deviceId);

        refreshView.setOnRefreshListener(this);
        refreshView.setLoadMoreEnabled(false);

        emptyRefreshView.setOnRefreshListener(this);
        emptyRefreshView.setLoadMoreEnabled(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int FunctionID, int action, String strJson) {
        hideLoading();
        switch (FunctionID) {
            case 2208: // getDeviceShareList result
                // The response body is parsed as a JSON array of ShareDeviceInfo, which replaces
                // the adapter contents.
                List<ShareDeviceInfo> list = JSON.parseArray(strJson, ShareDeviceInfo.class);
                shareAdapter.setDevices(list);

                finishRefresh();
                break;
            case 2209: // removeDeviceShare result
                // A successful removal does not update the adapter directly; the list is fetched
                // again and rendered by the 2208 branch.
                showLoading(getString(R.string.app_loading));
                deviceAgent.getDeviceShareList(deviceId);
                break;
        }
    }


    @Override
    public void OnFetchDataFailed(int FunctionID, Throwable error, String strJson) {
        hideLoading();
        // The server's error message is shown and any spinner is stopped, leaving the current list
        // in place.
        showToast(TokenParser.getErrorMessage(strJson));
        finishRefresh();
    }


    @Override
    public void onCancel(String deviceId, String shareId) {
        // No loading dialog is shown here; it appears once the removal succeeds and the list is
        // reloaded.
        deviceAgent.removeDeviceShare(deviceId, shareId);
    }

    @Override
    public void onRefresh(AbPullToRefreshView abPullToRefreshView) {
        // A pull refresh requests the list without the loading dialog, since the spinner already
        // shows progress.
        deviceAgent.getDeviceShareList(deviceId);
    }


    /**
     * Stops whichever container is refreshing, then chooses the visible one from the adapter
     * count.
     */
    private void finishRefresh() {
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.stopRefresh();
        }

        if (emptyRefreshView != null && emptyRefreshView.isRefreshing()) {
            emptyRefreshView.stopRefresh();
        }

        updateEmptyState();
    }

    private void updateEmptyState() {
        if(shareAdapter.getCount()==0){
            emptyRefreshView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }else{
            emptyRefreshView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }
}
