/*
 * Asks the user to confirm a lock or unlock for one device, picking the dialog from the captured
 * lock state. The confirm listeners then call lockDevice on the activity's agent.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.sdk.util.DialogUtils;

class MainControlLockSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String lockState;
    final String deviceId;

    MainControlLockSheetListener(MainControlActivity activity, String lockState, String deviceId) {
        this.activity = activity;
        this.lockState = lockState;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // A state of "1" shows the unlock dialog, whose confirm sends 0. Any other value,
        // including null, shows the lock dialog, whose confirm sends 1.
        if ("1".equals(lockState)) {
            DialogUtils.newTitledTwoButtonDialog(activity, activity.getString(R.string.dialog_title_unlock), activity.getString(R.string.dialog_unlock_msg), new MainControlUnlockConfirmListener(this), new MainControlLockCancelListener(this)).show();
        } else {
            // Both dialogs share the cancel listener, which takes no action.
            DialogUtils.newTitledTwoButtonDialog(activity, activity.getString(R.string.dialog_lock_title), activity.getString(R.string.dialog_lock_msg), new MainControlLockConfirmListener(this), new MainControlLockCancelListener(this)).show();
        }
    }
}
