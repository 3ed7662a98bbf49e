/*
 * Action-sheet item listener that opens ShareDevicesManagerActivity_ for the activity's selected
 * device id, read when the item is chosen; the selected index plays no part.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class DeviceManagementShareDevicesListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    DeviceManagementShareDevicesListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        ShareDevicesManagerActivity_.builder(activity.activityContext).putDeviceId(activity.selectedDeviceId).start();
    }
}
