/*
 * Settings screen that loads the device list, keeps the devices of entries accepted by
 * DeviceTypeUtil.isDefaultValue, and lists them in an action sheet when the reset or time
 * calibration row is tapped. initData starts the load, OnFetchDataSuccess fills the shared devices
 * list, and showSettingsMenu reads it. For calibration, an online device is sent the current hour,
 * minute and weekday.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.TokenParser;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@EActivity(R.layout.activity_device_settting)
public class DeviceSettingActivity extends BaseControlActivity {

    /**
     * Starts empty and is refilled in place after each successful load, so a menu opened before
     * the reply arrives has no device items.
     */
    private List<SocketDevice> devices = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(R.string.setting);
        showLoading(getString(R.string.app_loading));
        deviceAgent.getDeviceList();
    }

    @Override
    public void OnFetchDataSuccess(int requestType, int id, String response) {
        super.OnFetchDataSuccess(requestType, id, response);
        hideLoading();
        // hideLoading runs for every reply, but only request type 2201 is parsed; replies of any
        // other type are ignored here.
        switch (requestType) {
            case 2201:
                try {
                    Logger.debug("====" + response);
                    // The reply must be a JSON array of objects with a "type" string and a
                    // "devices" array. A parse failure is caught below and leaves the previous
                    // devices list untouched, because the list is cleared only after parsing and
                    // sorting finish.
                    JSONArray hubArray = JSONArray.parseArray(response);
                    List<SocketDevice> result = new ArrayList<>();
                    List<SocketDevice> temp;
                    JSONObject jsonObject;
                    for (int i = 0; i < hubArray.size(); i++) {
                        jsonObject = hubArray.getJSONObject(i);
                        if (DeviceTypeUtil.isDefaultValue(jsonObject.getString("type"))) {
                            temp = JSONArray.parseArray(jsonObject.getJSONArray("devices").toJSONString(), SocketDevice.class);
                            result.addAll(temp);
                        }
                    }

                    Collections.sort(result, new DeviceSettingTypeComparator(this));

                    devices.clear();
                    devices.addAll(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestType, Throwable e, String message) {
        super.OnFetchDataFailed(requestType, e, message);
        hideLoading();
        showToast(TokenParser.getErrorMessage(message));
    }


    @Click({R.id.device_reset, R.id.time_calibration})
    void showSettingsMenu(View view) {
        // Both rows share this handler; the tapped row id is passed, together with each device, to
        // that device's item listener.
        final int id = view.getId();
        ActionSheetDialog dialog = new ActionSheetDialog(activityContext).builder().setCancelable(true);
        // Adds one sheet item per device, titled by getTitle; with an empty list the sheet opens
        // with no device items.
        for (final SocketDevice d : devices) {
            dialog.addSheetItem(d.getTitle(activityContext), ActionSheetDialog.SheetItemColor.Black,
                    new DeviceSettingActionListener(this, id, d));
        }
        dialog.show();
    }


    void showTimeCalibrationDialog(SocketDevice d) {
        // An offline device gets only its offline tip, and no command is sent.
        if (d.isOnLine()) {
            showToast("时间校准中");
            syncCalibrationTime(d);
        } else {
            showToast(d.getOfflineTip(activityContext));
        }
    }

    void showUnsupportedFeature(SocketDevice device) {
        showToast("暂无该功能");
    }


    private void syncCalibrationTime(SocketDevice device) {
        HMJDProtocol.HMJDTime time = new HMJDProtocol.HMJDTime();
        Date date = new Date();
        // Hour and minute come from the phone's clock in the local time zone, read through the
        // deprecated Date getters.
        time.hour = date.getHours();
        time.minute = date.getMinutes();
        // Calendar counts Sunday as 1; the device expects Monday..Sunday as 1..7
        time.weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Only Sunday reaches zero here: DAY_OF_WEEK 1 minus 1 is 0, which becomes 7, while Monday
        // gives 2 - 1 = 1 and Saturday gives 7 - 1 = 6.
        if (time.weekday <= 0) {
            time.weekday = 7;
        }
        String cmd = HMJDProtocol.Status.calibrationTime.getProtocol(time.toString());
        sensorAgent.controlSensor(device.getId(), 1, "1", cmd);
    }


}
