/*
 * Sends the phone's current local hour, minute and weekday to the device as a time-calibration
 * command when the dialog button is pressed.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;

import java.util.Calendar;
import java.util.Date;

class ParameterCalibrateTimeListener implements DialogInterface.OnClickListener {
    final ParameterSettingsActivity activity;

    ParameterCalibrateTimeListener(ParameterSettingsActivity parameterSettingsActivity) {
        this.activity = parameterSettingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HMJDProtocol.HMJDTime hmjdtime = new HMJDProtocol.HMJDTime();
        // Hour and minute are read from a Date, while the weekday comes from a separate Calendar
        // read.
        Date date = new Date();
        hmjdtime.hour = date.getHours();
        hmjdtime.minute = date.getMinutes();
        // Calendar counts Sunday as 1; shift so Monday is 1 and Sunday is 7
        hmjdtime.weekday = Calendar.getInstance().get(7);
        hmjdtime.weekday = hmjdtime.weekday - 1;
        // Sunday is 1, minus 1 gives 0, so it becomes 7; Tuesday is 3 and becomes 2.
        if (hmjdtime.weekday <= 0) {
            hmjdtime.weekday = 7;
        }

        // The time is turned into text by HMJDTime.toString and wrapped by the calibrationTime
        // protocol before it is sent to deviceId.
        activity.sendCommand(activity.deviceId, HMJDProtocol.Status.calibrationTime.getProtocol(hmjdtime.toString()));
    }
}
