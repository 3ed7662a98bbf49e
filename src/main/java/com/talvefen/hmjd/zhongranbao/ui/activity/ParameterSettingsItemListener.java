/*
 * Opens the parameter settings screen for the currently selected device when this action-sheet
 * item is chosen.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class ParameterSettingsItemListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    ParameterSettingsItemListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int postion) {
        // selectedDeviceId is read at selection time, and request code 1 matches the one the
        // configure item uses.
        ParameterSettingsActivity_
                .intent(activity.activityContext)
                .withDeviceId(activity.selectedDeviceId)
                .startForResult(1);
    }
}
