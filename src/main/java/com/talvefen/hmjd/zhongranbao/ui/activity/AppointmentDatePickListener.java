/*
 * Writes a picked pair of values into the end-time label and the activity's end fields, so what is
 * shown and what is stored stay the same.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class AppointmentDatePickListener
        implements cn.qqtheme.framework.a.ab.a_2 {
    final AppointmentSettingActivity activity;

    AppointmentDatePickListener(AppointmentSettingActivity appointmentsettingactivity) {
        this.activity = appointmentsettingactivity;
    }

    @Override
    public void a(String month, String day) {
        // Arguments "07" and "30" display "07 : 30"; the first is stored as endHour and the second
        // as endMinute.
        activity.endTimeText.setText((new StringBuilder()).append(month)
                .append(" : ").append(day).toString());
        activity.endHour = month;
        activity.endMinute = day;
    }
}
