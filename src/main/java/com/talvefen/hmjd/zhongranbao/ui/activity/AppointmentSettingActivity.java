/*
 * Screen for editing one of four timed appointments on a socket device: start time, end time and
 * target temperature, which arrive as string extras. Each row opens a picker whose listener is
 * given this activity. Save checks the fields, packs them with powerMode into a hex string and
 * sends it through sensorAgent under the protocol status chosen by timerId. A success callback
 * closes the screen; a failure only shows a toast.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.PickerUtil;
import com.talvefen.sdk.util.HexUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_appointment_setting)
public class AppointmentSettingActivity extends BaseControlActivity {

    @ViewById(R.id.tv_start_time)
    TextView startTimeText;
    @ViewById(R.id.tv_end_time)
    TextView endTimeText;
    @ViewById(R.id.tv_temp)
    TextView tempText;

    @org.androidannotations.annotations.Extra
    int powerMode;
    @org.androidannotations.annotations.Extra
    int timerId;
    @org.androidannotations.annotations.Extra
    SocketDevice socketDevice;
    @org.androidannotations.annotations.Extra
    String serialNumber;
    @org.androidannotations.annotations.Extra
    String temperature;
    @org.androidannotations.annotations.Extra
    String startHour;
    @org.androidannotations.annotations.Extra
    String startMinute;
    @org.androidannotations.annotations.Extra
    String endHour;
    @org.androidannotations.annotations.Extra
    String endMinute;

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(R.string.appointment_setting);
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);

        // A time is shown only when both its hour and minute are non-null and non-empty. For
        // example, startHour "07" and startMinute "30" give 07 : 30; otherwise the layout's own
        // text stays.
        if (startHour != null && startMinute != null && !"".equals(startHour) && !"".equals(startMinute)) {
            startTimeText.setText(startHour + " : " + startMinute);
        }
        if (endHour != null && endMinute != null && !"".equals(endHour) && !"".equals(endMinute)) {
            endTimeText.setText(endHour + " : " + endMinute);
        }
        if (temperature != null && !"".equals(temperature)) {
            tempText.setText(temperature + getString(R.string.temp_unit));
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);

        // The checks stop at the first missing value, tested in the order start hour, end hour,
        // temperature.
        if (startHour == null) {
            showToastRes(R.string.tip_start_time);
        } else if (endHour == null) {
            showToastRes(R.string.tip_end_time);
        } else if (temperature == null) {
            showToastRes(R.string.tip_temp);
        } else {
            // The payload is "01" followed by intToHex of start hour, start minute, end hour, end
            // minute, temperature and powerMode. For 06:30 to 22:00 at 60 degrees with powerMode
            // 1, the inputs are 6, 30, 22, 0, 60 and 1. Integer.valueOf throws
            // NumberFormatException on text that is not a decimal number.
            StringBuffer sb = new StringBuffer();
            sb.append("01")
                    .append(HexUtil.intToHex(Integer.valueOf(startHour)))
                    .append(HexUtil.intToHex(Integer.valueOf(startMinute)))
                    .append(HexUtil.intToHex(Integer.valueOf(endHour)))
                    .append(HexUtil.intToHex(Integer.valueOf(endMinute)))
                    .append(HexUtil.intToHex(Integer.valueOf(temperature)))
                    .append(HexUtil.intToHex(powerMode));

            HMJDProtocol.Status typeStatus = null;
            // Only timer ids 1 to 4 map to a status; any other id leaves typeStatus null and
            // nothing is sent.
            switch (timerId) {
                case 1:
                    typeStatus = HMJDProtocol.Status.timer1;
                    break;
                case 2:
                    typeStatus = HMJDProtocol.Status.timer2;
                    break;
                case 3:
                    typeStatus = HMJDProtocol.Status.timer3;
                    break;
                case 4:
                    typeStatus = HMJDProtocol.Status.timer4;
                    break;
            }
            // getProtocol wraps the payload before it goes to the device identified by
            // socketDevice.getId().
            if (typeStatus != null) sensorAgent.controlSensor(socketDevice.getId(), 1, "1", typeStatus.getProtocol(sb.toString()));
        }
    }

    @Click({R.id.rl_timer_power_on, R.id.rl_timer_power_off, R.id.rl_temp})
    void onRowClick(View v) {
        switch (v.getId()) {
            case R.id.rl_timer_power_on:
                showStartTimePicker();
                break;
            case R.id.rl_timer_power_off:
                showEndTimePicker();
                break;
            case R.id.rl_temp:
                showTempPicker();
                break;
        }
    }

    private void showStartTimePicker() {
        int h = 0;
        int m = 0;
        // The picker opens at the stored time, using 0 for a missing or empty part, and allows
        // 0:00 to 23:59.
        if (startHour != null && !startHour.equals("")) h = Integer.valueOf(startHour);
        if (startMinute != null && !startMinute.equals("")) m = Integer.valueOf(startMinute);
        PickerUtil.showRangePicker(this, h, m, new AppointmentTimePickListener(this), getString(R.string.timer_power_on), 0, 0, 23, 59);
    }

    private void showEndTimePicker() {
        int h = 0;
        int m = 0;
        if (endHour != null && !endHour.equals("")) h = Integer.valueOf(endHour);
        if (endMinute != null && !endMinute.equals("")) m = Integer.valueOf(endMinute);

        PickerUtil.showRangePicker(this, h, m, new AppointmentDatePickListener(this), getString(R.string.timer_power_off), 0, 0, 23, 59);
    }

    private void showTempPicker() {

        List<String> tempList = new ArrayList<>();
        // Builds 56 entries, from 30 to 85 inclusive.
        for (int i = 30; i <= 85; i++) {
            tempList.add(i + "");
        }

        // index into the list, which starts at 30
        int temp = 0;
        // A stored temperature of 45 gives index 15; with no stored value the picker starts at
        // index 0, which is 30.
        if (temperature != null && !temperature.equals("")) temp = Integer.valueOf(temperature) - 30;

        PickerUtil.showListPicker(this, tempList, new AppointmentTempPickerListener(this), temp, "", getString(R.string.setting_temp));
    }

    @Override
    public void OnFetchDataSuccess(int taskId, int errorCode, String message) {
        super.OnFetchDataSuccess(taskId, errorCode, message);
        // The screen closes after any success callback, whatever its taskId or errorCode.
        showToast(getString(R.string.save_susscess));
        finish();
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable throwable, String errorMsg) {
        super.OnFetchDataFailed(taskId, throwable, errorMsg);
        // On failure the screen stays open, so the user can save again.
        showToast(getString(R.string.server_not_responding));
    }
}
