/*
 * Action-sheet item listener that opens ShareDeviceActivity_ for the device at an adapter position
 * fixed at construction.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class DeviceManagementShareDeviceListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;
    final int position;

    DeviceManagementShareDeviceListener(DeviceManagementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemSelected(int index) {
        // The adapter is queried only when the item is chosen, so if the list changed after this
        // listener was built, the same position can now name a different device.
        ShareDeviceActivity_.intentBuilder(activity.activityContext).deviceId(activity.deviceAdapter.getDevice(position).getId()).start();
    }
}
