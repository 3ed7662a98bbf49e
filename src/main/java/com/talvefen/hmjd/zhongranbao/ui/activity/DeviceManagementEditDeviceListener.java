/*
 * Action-sheet item listener that opens DeviceEditActivity_ for the activity's selected device id,
 * read at selection time; the chosen index is ignored, so every item it serves navigates the same
 * way.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class DeviceManagementEditDeviceListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    DeviceManagementEditDeviceListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        DeviceEditActivity_.intentBuilder(activity.activityContext).withDeviceId(activity.selectedDeviceId).start();
    }
}
