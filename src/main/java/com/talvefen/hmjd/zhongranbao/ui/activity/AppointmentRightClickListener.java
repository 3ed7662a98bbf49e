/*
 * Calls onRightButtonClick on the AppointmentSettingActivity_ given at construction and passes the
 * clicked view through, so the activity can inspect it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AppointmentRightClickListener implements View.OnClickListener {
    AppointmentRightClickListener(AppointmentSettingActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.AppointmentSettingActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
