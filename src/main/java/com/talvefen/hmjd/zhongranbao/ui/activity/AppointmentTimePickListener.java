/*
 * Writes a picked pair of values into the start-time label and the activity's start fields, so
 * what is shown and what is stored stay the same.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class AppointmentTimePickListener
        implements cn.qqtheme.framework.a.ab.a_2 {
    final AppointmentSettingActivity activity;

    AppointmentTimePickListener(AppointmentSettingActivity appointmentsettingactivity) {
        this.activity = appointmentsettingactivity;
    }

    @Override
    public void a(String hour, String minute) {
        // Arguments "08" and "15" display "08 : 15"; the first is stored as startHour and the
        // second as startMinute.
        activity.startTimeText.setText((new StringBuilder()).append(hour)
                .append(" : ").append(minute).toString());
        activity.startHour = hour;
        activity.startMinute = minute;
    }
}
