/*
 * Shows a read-only list of status parameters for one device and lets the user edit two of them.
 * initData requests the device status through deviceAgent, sends the all-status and PID commands,
 * and asks ToolAgent for weather. Status arrives either as a 2206 fetch result or as a hardware
 * command with cmdId 3, and both are parsed into HMJDProtocol. cmdId 1 supplies the weekday text
 * and flag 2900 the current temperature. Every update goes through refreshItems, which rebuilds
 * the whole row list from the latest protocol and notifies ParameterAdapter.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.bean.WeatherBean;
import com.talvefen.hmjd.zhongranbao.ui.adapter.ParameterAdapter;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.ByteUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.TokenParser;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.activity_parameter_settings)
public class ParameterSettingsActivity extends BaseControlActivity implements ParameterAdapter.ParameterClickListener {
    @ViewById
    ListView settingsList;
    ParameterAdapter settingsAdapter;
    @Extra
    String deviceId;
    private HMJDProtocol protocol;
    private String[] settingNames;
    private String notAvailableText;
    private ToolAgent toolAgent;
    /**
     * Temperature from the weather reply, used only when the device reports no outdoor sensor.
     */
    private String currentTemperature;

    private ArrayList<ParameterAdapter.ParameterItem> items = new ArrayList<>();

    /**
     * Index of the next label in settingNames; fillItems resets it and each appended row advances
     * it.
     */
    private int itemIndex = 0;
    private String weekday = "";

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(R.string.params_settings);

        settingNames = getResources().getStringArray(R.array.params_settings_name_list);

        settingsAdapter = new ParameterAdapter(this, items);
        settingsAdapter.setParameterClickListener(this);
        settingsList.setAdapter(settingsAdapter);


        deviceAgent.getDeviceStatus(deviceId);
        // The loading indicator is hidden by the first fetch result or failure, whichever comes
        // first, not by the status reply in particular.
        showLoading(getString(R.string.app_loading));

        sendCommand(deviceId, HMJDProtocol.getAllStatus());
        sendCommand(deviceId, HMJDProtocol.getPID());

        toolAgent = new ToolAgent(this);
        toolAgent.registerAPIListener(this);
        toolAgent.getWeatherDetail("");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the ToolAgent listener is removed here.
        toolAgent.unRegisterAPIListener(this);
    }


    private void buildErrorDialog(String content) {
        // Each call takes the next label, so the call order in fillItems decides which label each
        // value gets.
        items.add(new ParameterAdapter.ParameterItem(settingNames[itemIndex], content));
        itemIndex++;
    }

    private void addEnumItem(String code, String[] content) {
        // A null code gives the not-available text, "00" gives content[0] and any other code gives
        // content[1]; e.g. useType "01" shows the second label.
        String temp = notAvailableText;
        if (code != null)
            temp = code.equals("00") ? content[0] : content[1];

        items.add(new ParameterAdapter.ParameterItem(settingNames[itemIndex], temp));
        itemIndex++;
    }

    private String weekName(int weekdayNum) {
        // Maps 1 to 7 onto week_1 to week_7; any other number gives an empty string.
        String tempWeekName = "";
        switch (weekdayNum) {
            case 1:
                tempWeekName = getString(R.string.week_1);
                break;
            case 2:
                tempWeekName = getString(R.string.week_2);
                break;
            case 3:
                tempWeekName = getString(R.string.week_3);
                break;
            case 4:
                tempWeekName = getString(R.string.week_4);
                break;
            case 5:
                tempWeekName = getString(R.string.week_5);
                break;
            case 6:
                tempWeekName = getString(R.string.week_6);
                break;
            case 7:
                tempWeekName = getString(R.string.week_7);
                break;
        }
        return tempWeekName;
    }


    private void fillItems() {
        // Resetting the index and the list first keeps repeated refreshes from appending duplicate
        // rows or running past the labels.
        itemIndex = 0;
        items.clear();

        // Row order must match params_settings_name_list, and position 1 (room setting
        // temperature) and position 2 (calibration time) are the rows onItemClick edits. 32 rows
        // are added in total, so the array needs at least 32 names or settingNames[itemIndex]
        // throws.
        buildErrorDialog(weekday);


        String temp = getString(R.string.temp_unit);
        // notAvailableText must be set before the first addEnumItem call, which reads it for null
        // codes.
        notAvailableText = getString(R.string.not_available);

        buildErrorDialog(protocol.roomSettingTemp + temp);

        String tempTime = notAvailableText;
        // Example: weekday 3, hour 7 and minute 5 give the week_3 text followed by " 07:05", since
        // hour and minute are zero-padded to two digits.
        if (protocol.calibrationTime != null)
            tempTime = weekName(protocol.calibrationTime.weekday) + (protocol.calibrationTime.hour < 10 ? " 0" : " ") + protocol.calibrationTime.hour + (protocol.calibrationTime.minute < 10 ? ":0" : ":") + protocol.calibrationTime.minute;

        buildErrorDialog(tempTime);

        addEnumItem(protocol.useType, new String[]{"两用机", "单暖机"});
        addEnumItem(protocol.workType, new String[]{"板换机", "套管机"});
        addEnumItem(protocol.flowType, new String[]{"开关型", "频率型"});
        addEnumItem(protocol.warmthType, new String[]{"散热片", "地暖"});
        addEnumItem(protocol.pumpState, new String[]{"间歇运行", "一直运行"});
        // The raw pressure is divided by ten and shown with one decimal, e.g. 15 becomes "1.5
        // bar".
        buildErrorDialog(String.format("%.1f bar", protocol.waterParessure / 10F));
        addEnumItem(protocol.gasType, new String[]{"大电流阀", "小电流阀"});
        buildErrorDialog(protocol.backwaterTemp + temp);
        buildErrorDialog(protocol.climateCompensation + temp);
        buildErrorDialog(protocol.warmthReturnTemp + temp);
        // When the secondary antifreeze value is present, it takes this row instead of the plain
        // antifreeze value.
        if(protocol.secondaryAntifreezeState != null) {
            addEnumItem(protocol.secondaryAntifreezeState, new String[]{"正常状态", "二级防冻状态"});
        } else {
            addEnumItem(protocol.antifreezeState, new String[]{"正常状态", "防冻状态"});
        }
        addEnumItem(protocol.flowSwitch, new String[]{"有用卫浴水", "未用卫浴水"});
        addEnumItem(protocol.roomTempControl, new String[]{"断开", "闭合"});
        buildErrorDialog(protocol.isFlame ? "有火" : "无火");

        try {
            buildErrorDialog(protocol.flameGear + "档");
        } catch (Exception e) {
            Logger.error(e);
            buildErrorDialog("0档");
        }

        addEnumItem(protocol.antifreezeState, new String[]{"正常状态", "防冻状态"});

        // The outdoor row prefers the device sensor, then the weather temperature, and otherwise
        // shows the not-available text with the unit.
        if (protocol.haveOutdoorTempSensor()) {
            buildErrorDialog(protocol.getOutdoorTemp() + temp);
        } else {
            if (!TextUtils.isEmpty(currentTemperature)) {
                buildErrorDialog(currentTemperature + temp);
            } else {
                buildErrorDialog(notAvailableText + temp);
            }
        }

        buildErrorDialog(protocol.bathWaterTemp + temp);
        buildErrorDialog(protocol.warmthWaterTemp + temp);
        buildErrorDialog(protocol.haveOutdoorTempSensor() ? "有" : "无");

        addEnumItem(protocol.combustionType, new String[]{"周期模式", "稳火模式"});

        buildErrorDialog(protocol.consumedGas + "N/m3");
        addEnumItem(protocol.haveBackwaterSensor, new String[]{"有", "无"});
        addEnumItem(protocol.haveSolarPower, new String[]{"有", "无"});
        addEnumItem(protocol.haveParessureSensor, new String[]{"有", "无"});

        buildErrorDialog(protocol.roomCurrentTemp + temp);

        // Power values are shown as uppercase hex of at least two digits, e.g. 10 becomes "0A".
        buildErrorDialog(String.format("%02x", protocol.maxPower).toUpperCase());
        buildErrorDialog(String.format("%02x", protocol.minPower).toUpperCase());
        buildErrorDialog(String.format("%02x", protocol.ignitionPower).toUpperCase());
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            // Row 1 opens a numeric input dialog only when the device is on and reports a settable
            // room temperature; ParameterTempConfirmListener is given the EditText so it can read
            // the entered value.
            case 1:
                try {
                    if (handleProtocolError(protocol, true)) {
                        if (!protocol.isOn) {
                            showToastRes(R.string.tip_power_on);
                            return;
                        }
                        if (protocol.hasRoomSettingTemp()) {
                            final EditText editText = new EditText(this);
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                            dialog.setTitle(R.string.title_parameter_settings);
                            dialog.setView(editText);
                            dialog.setPositiveButton(android.R.string.ok, new ParameterTempConfirmListener(this, editText));
                            dialog.setNegativeButton(android.R.string.cancel, null);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 2:
                // Row 2 needs a parsed status and a powered-on device before the time calibration
                // confirm dialog is shown.
                if (protocol == null) return;
                if (handleProtocolError(protocol, true)) {
                    if (!protocol.isOn) {
                        showToastRes(R.string.tip_power_on);
                        return;
                    }

                    DialogUtils.newHtmlConfirmDialog(this, getString(R.string.title_time_calibration),
                            new ParameterCalibrateTimeListener(this)).show();
                }
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int flag, int taskId, String data) {
        super.OnFetchDataSuccess(flag, taskId, data);
        // Loading is hidden after the superclass has handled the result.
        hideLoading();

        switch (flag) {
            case 2206:
                device = JSON.parseObject(data, SocketDevice.class);

                // A null parse sets protocol to null, so the current rows stay unchanged through
                // later refreshes until valid status arrives, and a toast is shown.
                protocol = HMJDProtocol.parse(device.getS00());

                if (protocol != null) {
                    refreshItems();
                } else {
                    showToastRes(R.string.get_device_status_fail);
                }
                break;
            case 2900:
                try {
                    // A weather reply that fails to parse is ignored, so the outdoor row keeps its
                    // fallback text.
                    WeatherBean bean = JSON.parseObject(data, WeatherBean.class);
                    currentTemperature = bean.getTemperature_current();
                    refreshItems();
                } catch (Exception e) {
                    // 天气数据异常时忽略
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int flag, Throwable error, String data) {
        super.OnFetchDataFailed(flag, error, data);
        hideLoading();
        showToast(TokenParser.getErrorMessage(data));
    }


    @Override
    public void onHardwareCmd(HardwareCmd hardwareCmd) {
        super.onHardwareCmd(hardwareCmd);
        try {
            // Commands for other devices are ignored; any parse error below is caught and logged.
            if (deviceId.equals(hardwareCmd.deviceId)) {
                cancelSending();

                // cmdId: 01-日期; 03-完整状态数据
                int cmdId = Integer.parseInt(hardwareCmd.data.substring(6, 8));
                Logger.debug("cmdId " + cmdId);
                switch (cmdId) {
                    case 1:
                        // The payload from offset 16 up to the last 14 characters is converted
                        // from hex to text and shown as the first row.
                        weekday = ByteUtil.hexToText(hardwareCmd.data.substring(16, hardwareCmd.data.length() - 14));
                        refreshItems();
                        break;
                    case 3:
                        // 根据设备状态更新页面显示信息
                        protocol = HMJDProtocol.parse(hardwareCmd.data);
                        if (protocol != null) {
                            refreshItems();
                            handleProtocolError(protocol, false);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void refreshItems() {
        // Without a parsed protocol the rows stay as they are, but the adapter is still notified.
        if (protocol != null) {
            fillItems();
            settingsAdapter.setRoomTempEditable(protocol.hasRoomSettingTemp());
        }

        settingsAdapter.notifyDataSetChanged();
    }
}
