package com.talvefen.hmjd.zhongranbao.ui.activity;

class AppointmentDatePickListener
        implements cn.qqtheme.framework.a.ab.a_2 {
    final AppointmentSettingActivity activity;

    AppointmentDatePickListener(AppointmentSettingActivity appointmentsettingactivity) {
        this.activity = appointmentsettingactivity;
    }

    @Override
    public void a(String month, String day) {
        activity.dateText.setText((new StringBuilder()).append(month)
                .append(" : ").append(day).toString());
        activity.month = month;
        activity.day = day;
    }
}
