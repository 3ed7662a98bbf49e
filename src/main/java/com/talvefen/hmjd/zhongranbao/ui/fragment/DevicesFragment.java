/*
 * Shows the user's device list with pull-to-refresh, weather text and a menu for each device.
 * onResume and each pull ask deviceAgent2 for the list and toolAgent for the weather. Answers
 * arrive in OnFetchDataSuccess keyed by option code, which hides loading, refills the devices list
 * in place and refreshes the adapter. Item clicks, toggles and menu picks become control commands,
 * screen launches or agent calls, and several of their answers trigger another list fetch. Camera
 * and location checks gate the scan and add-device flows.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.bean.WeatherBean;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;
import com.talvefen.hmjd.zhongranbao.ui.activity.ConfigDeviceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.ConfigTypeChoiceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.ShareDeviceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.VirtualExperienceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.config.ConfigHelper;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_devices)
public class DevicesFragment extends DeviceControlFragment implements
        DeviceListAdapter.DeviceItemListener,
        AbPullToRefreshView.OnRefreshListener {

    /**
     * Activity request codes: a successful REQUEST_REFRESH return reloads the list, and a
     * REQUEST_SCAN return carries the scanned code in the BAR_CODE extra.
     */
    public static final int REQUEST_REFRESH = 1;
    public static final int REQUEST_SCAN = 2;

    /**
     * REQUEST_CAMERA shares the value 2 with REQUEST_SCAN. One travels through
     * onRequestPermissionsResult and the other through onActivityResult, so they are never
     * compared with each other.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_LOCATION = 3;

    /**
     * Request code that LocationSettingsListener passes when it opens the system location settings
     * screen.
     */
    static int lastRequestCode = 4;


    @ViewById(R.id.header_title)
    TextView headerTitle;

    @ViewById(R.id.more)
    ImageView moreButton;

    @ViewById(R.id.left)
    ImageButton scanButton;

    @ViewById
    ListView deviceList;

    @ViewById
    RelativeLayout experienceLayout;

    @ViewById
    PullToRefreshView deviceRefreshView;

    @ViewById
    PullToRefreshView emptyRefreshView;

    /**
     * This is the one list object handed to DeviceListAdapter in initViews. It is refilled with
     * clear and addAll rather than reassigned, so it stays the object the adapter was given.
     */
    private List<SocketDevice> devices;

    DeviceListAdapter deviceAdapter;

    /**
     * Kept as a field so the rename dialog's click listener, created inside the very expression
     * that builds the dialog, can read the input text later.
     */
    ConfirmDialog.DialogBuilder changeNameDialog;


    /**
     * Created and registered in initViews and unregistered in onDestroyView, so each new view gets
     * its own ToolAgent.
     */
    private ToolAgent toolAgent;

    @Override
    protected void setupViews() {
        super.setupViews();
        initViews();

    }

    // 设置主界面
    private void initViews() {

        headerTitle.setText(R.string.device_list_header);
        moreButton.setImageResource(R.drawable.icon_add);
        moreButton.setVisibility(View.VISIBLE);

        scanButton.setImageResource(R.drawable.icon_scan);
        scanButton.setVisibility(View.VISIBLE);


        devices = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(context, devices);
        deviceAdapter.setDeviceItemListener(this);
        deviceList.setAdapter(deviceAdapter);

        deviceRefreshView.setOnRefreshListener(this);
        // Both refresh views only pull down; load-more is off because each list answer replaces
        // the whole list.
        deviceRefreshView.setLoadMoreEnabled(false);

        // The empty-state view listens too, so the user can pull to reload when no devices are
        // shown.
        emptyRefreshView.setOnRefreshListener(this);
        emptyRefreshView.setLoadMoreEnabled(false);


        toolAgent = new ToolAgent(getActivity());
        toolAgent.registerAPIListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads both the list and the weather; whichever fetch
        // callback arrives first hides the loading dialog.
        showLoading(getString(R.string.app_loading));
        deviceAgent2.getDeviceList();

        toolAgent.getWeatherDetail("");
    }

    @Click({R.id.left, R.id.bt_virtual_experience, R.id.more})
    void onViewClicked(View view) {
        switch (view.getId()) {
            // 扫描二维码
            case R.id.left:
                // requestPermission returns false when camera access is already granted or the
                // device runs below API 23, so the scanner opens at once. Otherwise it opens from
                // onRequestPermissionsResult after a grant.
                if (!requestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)) {
                    startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_SCAN);
                }
                break;
            //虚拟体验
            case R.id.bt_virtual_experience:
                VirtualExperienceActivity_.builder(this).start();
                break;
            case R.id.more:
                // With GPS off, the add flow stops at startAddDevice's settings prompt. With GPS
                // on, location permission is checked before ConfigTypeChoiceActivity_ opens,
                // either here or after the grant.
                if (!isGpsEnabled()) {
                    startAddDevice();
                    break;
                }
                if (!requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION)) {
                    ConfigTypeChoiceActivity_.intentBuilder(this).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity context = getActivity();
        // Non-OK results, such as a cancelled scan, are ignored; an OK result shows the loading
        // dialog before the matching reload or barcode lookup.
        if (resultCode == Activity.RESULT_OK) {
            showLoading(getString(R.string.app_loading));
            if (requestCode == REQUEST_REFRESH) {
                deviceAgent2.getDeviceList();
            } else if (requestCode == REQUEST_SCAN && data !=
                    null) {
                String qrCodeResult = data.getStringExtra("BAR_CODE");
                deviceAgent2.scanBarcode(qrCodeResult);
            }
        }
    }

    @Override
    public void onDeviceChecked(int position, boolean isChecked) {
        // Checked maps to "1" and unchecked to "0"; position indexes devices, the same list the
        // adapter was built from.
        socketManager.sendCommand(1, devices.get(position).getId(), isChecked ? "1" : "0");
    }

    @Override
    public void showDeviceMenu(final int position) {
        // Devices whose getMstype() is "1" get a one-item menu with delete only. All others get
        // share, reset network, delete and rename.
        if ("1".equals(deviceAdapter.getDevice(position).getMstype())) {
            new ActionSheetDialog(context)
                    .builder()
                    .setCancelable(true)
                    .addSheetItem(
                            getString(R.string.delete_device),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.ActionSheetItemListener() {
                                @Override
                                public void onItemSelected(int which) {
                                    // The device is looked up by position when the item is picked,
                                    // not when the menu opened.
                                    confirmDelete(deviceAdapter.getDevice(position));

                                }
                            }

                    )
                    .show();
        } else {
            new ActionSheetDialog(context)
                    .builder()
                    .setCancelable(true)
                    .addSheetItem(
                            getString(R.string.menu_share),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.ActionSheetItemListener() {
                                @Override
                                public void onItemSelected(int which) {
                                    ShareDeviceActivity_.intentBuilder(context).deviceId(deviceAdapter.getDevice(position).getId()).start();

                                }
                            }

                    )
                    .addSheetItem(
                            getString(R.string.reset_network),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.ActionSheetItemListener() {
                                @Override
                                public void onItemSelected(int which) {
                                    // The configuration screen is tagged with REQUEST_REFRESH, the
                                    // code for which onActivityResult reloads the list.
                                    ConfigDeviceActivity_.intentBuilder(context)
                                            .withConfigDeviceType(2)
                                            .withCompanyId(ConfigHelper.getConfigValue(context))
                                            .startForResult(REQUEST_REFRESH);

                                }
                            }

                    )
                    .addSheetItem(
                            getString(R.string.delete_device),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.ActionSheetItemListener() {

                                @Override
                                public void onItemSelected(int which) {
                                    confirmDelete(deviceAdapter.getDevice(position));

                                }
                            }

                    )
                    .addSheetItem(
                            getString(R.string.change_device_name),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.ActionSheetItemListener() {
                                @Override
                                public void onItemSelected(int which) {
                                    showRenameDialog(deviceAdapter.getDevice(position));
                                }
                            }

                    )
                    .show();
        }


    }

    @Override
    public void onDeviceClick(int position) {
        AppUtils.init(context);
        SocketDevice device = devices.get(position);

        // Only online devices open the control screen, which receives the device and its display
        // title; an offline device gets a toast instead.
        if (device != null) {
            if (device.isOnline()) {
                MainControlActivity_.intentBuilder(this).withSocketDevice(device).withTitleName(device.getTitle(getContext())).start();
            } else {
                showToastResId(R.string.device_offline);
            }
        }

    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // A pull asks for weather and list again; the spinner stops only when the list answer or
        // any failure arrives, since only those paths call finishRefresh.
        toolAgent.getWeatherDetail("");
        deviceAgent2.getDeviceList();
    }

    @Override
    public void OnFetchDataSuccess(int optionCode, int protocol, String response) {
        // Loading is hidden for every option code before the switch, including codes that show it
        // again below.
        hideLoading();
        switch (optionCode) {
            // 天气情况
            case 2900:
                WeatherBean weatherBean = null;
                try {
                    // Any exception here, such as a parse error or a null bean, is swallowed and
                    // leaves the previous temperature shown.
                    weatherBean = JSON.parseObject(response, WeatherBean.class);
                    deviceAdapter.temperature = weatherBean.getTemperature_current();
                    deviceAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }   // 防止天气数据异常
                break;
            case 2201:
                Logger.log("====" + response);
                // The response is an array of groups, each with a type and a devices array; only
                // groups whose type passes DeviceTypeUtil.isDefaultValue contribute. For example,
                // group A with two devices and group B with one, where only A passes, yield a list
                // of two.
                List<SocketDevice> data = new ArrayList<>();
                JSONArray result = JSON.parseArray(response);
                for (int i = 0; i < result.size(); i++) {
                    JSONObject object = result.getJSONObject(i);
                    if (DeviceTypeUtil.isDefaultValue(object.getString("type"))) {
                        data.addAll(JSON.parseArray(object.getJSONArray("devices").toJSONString(), SocketDevice.class));
                    }
                }
                // The list is refilled in place so the adapter's list object stays the same. The
                // view then scrolls to the top, and finishRefresh stops the spinners and picks the
                // empty view or the list view.
                devices.clear();
                devices.addAll(data);
                deviceAdapter.notifyDataSetChanged();
                deviceList.setSelection(0);

                // 消除刷新界面
                finishRefresh();
                break;

            // 修改设备名称
            case 2203:
                // After a successful rename the list is fetched again, without the loading dialog.
                showToastResId(R.string.change_device_name_success);
                deviceAgent2.getDeviceList();
                break;
            // 刷新设备列表
            case 2204:
                // These codes reload the list behind the loading dialog, which was hidden just
                // above.
                showLoading(getString(R.string.app_loading));
                deviceAgent2.getDeviceList();
                break;
            case 3210:
                // 刷新设备列表
                showLoading(getString(R.string.app_loading));
                deviceAgent2.getDeviceList();
                break;
            default:
                break;

        }
    }

    @Override
    public void OnFetchDataFailed(int optionCode, Throwable throwable, String response) {
        // Any failed fetch, weather included, hides loading, shows the parsed server message and
        // ends a running pull-to-refresh.
        hideLoading();
        showToast(TokenParser.getErrorMessage(response));
        finishRefresh();

    }

    @Override
    public void onControlSuccess(int optionCode, int protocol, String response) {
        super.onControlSuccess(optionCode, protocol, response);
        Logger.log("------------------> optionCode=" + optionCode + ",protocol=" + protocol + " response " + response);

    }

    @Override
    public void onControlFailed(int optionCode, int protocol, String response) {
        // There is no super call here: a failed control only logs and toasts.
        Logger.log("optionCode=" + optionCode + ",protocol=" + protocol);
        showToastResId(R.string.control_fail);
    }

    private void finishRefresh() {
        // Only a view that is still refreshing is stopped; afterwards the visible view is chosen
        // from the list size.
        if (deviceRefreshView != null && deviceRefreshView.isRefreshing()) {
            deviceRefreshView.stopRefresh();
        }
        if (emptyRefreshView != null && emptyRefreshView.isRefreshing()) {
            emptyRefreshView.stopRefresh();
        }
        updateEmptyState();
    }


    private void updateEmptyState() {
        // An empty list shows emptyRefreshView and hides the list's refresh view; one or more
        // devices does the reverse. Both can be pulled, so the user can reload in either state.
        if (devices.size() == 0) {
            emptyRefreshView.setVisibility(View.VISIBLE);
            deviceRefreshView.setVisibility(View.GONE);
        } else {
            emptyRefreshView.setVisibility(View.GONE);
            deviceRefreshView.setVisibility(View.VISIBLE);
        }
    }

    private void confirmDelete(final Device device) {
        // The delete request goes to deviceAgent2 only after the user confirms in the dialog.
        DialogUtils.newHtmlConfirmDialog(context, getString(R.string.device_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deviceAgent2.removeDevice(device.getId());
            }
        }).show();
    }

    private void showRenameDialog(final Device device) {
        changeNameDialog = DialogUtils.newInfoDialog(
                context,
                "",
                getString(R.string.change_device_hint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Names must be 1 to 16 characters. An empty input or one of 17 or more
                        // characters is rejected with a toast, and dismiss is called only on the
                        // accepted path.
                        String deviceName = changeNameDialog.getInputText();
                        if (TextUtils.isEmpty(deviceName)) {
                            showToastResId(R.string.device_name_not_empty);
                        } else if (deviceName.length() > 16) {
                            showToastResId(R.string.device_name_lager);
                        } else {
                            // The title is set on the device object itself before editDevice is
                            // sent.
                            device.setTitle(deviceName);
                            deviceAgent2.editDevice(device);
                            dialog.dismiss();
                        }

                    }
                }
        );
        changeNameDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the camera hint toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_SCAN);
                } else {
                    showToast(getString(R.string.tip_permission_camera));
                }
                break;
            case REQUEST_LOCATION:
                // A location grant continues the add-device flow that onViewClicked started; a
                // denial shows a hint instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ConfigTypeChoiceActivity_.intentBuilder(this).start();
                } else {
                    showToast(getString(R.string.tip_permission_wifi));
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    private void startAddDevice() {
        showToast("准备添加设备");
        // GPS state is read again here. While it is still off, this shows an uncancelable dialog
        // whose button opens the location settings through LocationSettingsListener, so back or
        // outside taps don't close it.
        if (!isGpsEnabled()) {
            DialogUtils.newUncancelableDialog(context, "打开定位权限", "请打开定位权限", new LocationSettingsListener(this)).show();
        }
    }

    private boolean isGpsEnabled() {
        // Only the GPS provider is checked; network-based location being on doesn't count.
        LocationManager manager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
