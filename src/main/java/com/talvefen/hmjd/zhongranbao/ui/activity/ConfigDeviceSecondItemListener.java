package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

/**
 * Starts device configuration with type 6, the same as ConfigDeviceItemListener; position is
 * ignored.
 */
class ConfigDeviceSecondItemListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    ConfigDeviceSecondItemListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int postion) {
        // Request code 1 returns the result to the management activity's onActivityResult.
        ConfigDeviceActivity_.intentBuilder(activity.activityContext)
                .withConfigDeviceType(6)
                .startForResult(1);
    }
}
