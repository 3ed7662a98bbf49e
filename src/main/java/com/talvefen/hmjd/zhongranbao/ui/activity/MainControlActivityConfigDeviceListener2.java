package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class MainControlActivityConfigDeviceListener2 implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;

    MainControlActivityConfigDeviceListener2(MainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int buttonId) {
        ConfigDeviceActivity_.intentBuilder(activity.activityContext).withConfigDeviceType(6).startForResult(1);
    }
}
