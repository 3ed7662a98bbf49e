/*
 * Appends the temp_unit string to the received item, shows the result in the activity's tempText
 * view and stores the bare item in temperature.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;

class AppointmentTempPickerListener implements cn.qqtheme.framework.a.z.a_2<String> {
    AppointmentTempPickerListener(AppointmentSettingActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.AppointmentSettingActivity activity;
    @Override
    public void a(int index, String item) {
        activity.tempText.setText(item + activity.getString(R.string.temp_unit));
        // temperature keeps the value without the unit suffix, unlike the displayed text.
        activity.temperature = item;
    }
}
