/*
 * Opens the device configuration screen when this action-sheet item is picked, whatever its
 * position.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class ConfigDeviceItemListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    ConfigDeviceItemListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int postion) {
        // Config type 6 and request code 1 are fixed here, and ParameterSettingsItemListener also
        // uses request code 1.
        ConfigDeviceActivity_.intentBuilder(activity.activityContext)
                .withConfigDeviceType(6)
                .startForResult(1);
    }
}
