package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class DeviceSettingActivityItemClickListener2 implements View.OnClickListener {
    final DeviceSettingActivity_ activity;

    DeviceSettingActivityItemClickListener2(DeviceSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingsMenu(view);
    }
}
