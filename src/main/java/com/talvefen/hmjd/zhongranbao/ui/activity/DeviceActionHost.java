/*
 * Asks the user to confirm unlocking or locking the selected device when its action-sheet item is
 * chosen, picking the dialog from the activity's selectedLockState.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.sdk.util.DialogUtils;

class DeviceActionHost implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    DeviceActionHost(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i) {
        // Only the exact string "1" opens the unlock dialog; "0", null or any other value opens
        // the lock dialog, and the item position is not consulted.
        if ("1".equals(activity.selectedLockState)) {
            DialogUtils.newTitledTwoButtonDialog(activity,
                    activity.getString(R.string.dialog_title_unlock),
                    activity.getString(R.string.dialog_unlock_msg),
                    new DeviceActionHostUnlockListener(this),
                    new DeviceActionHostCancelListener(this))
                    .show();
        } else {
            // Both dialogs use the same cancel listener type; only the confirming listener differs
            // between them.
            DialogUtils.newTitledTwoButtonDialog(activity,
                    activity.getString(R.string.dialog_lock_title),
                    activity.getString(R.string.dialog_lock_msg),
                    new DeviceActionHostLockListener(this),
                    new DeviceActionHostCancelListener(this))
                    .show();
        }
    }
}
