/*
 * Handles the bind item of the main control sheet by showing one of two dialogs, chosen from the
 * bind state captured when the listener was built.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;

class MainControlBindSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    final String bindState;
    final String deviceId;
    final MainControlActivity activity;

    MainControlBindSheetListener(MainControlActivity activity, String bindState, String deviceId) {
        this.activity = activity;
        this.bindState = bindState;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int which) {
        // Only the exact string "0" takes the unbind path; "1", null or any other value gets the
        // notice dialog. Putting the constant first keeps a null bindState from throwing.
        if ("0".equals(bindState)) {
            // Confirming runs MainControlUnbindConfirmListener, which removes deviceId through the
            // activity's deviceAgent; the other button gets the close listener.
            DialogUtils.newTitledTwoButtonDialog(activity, activity.getString(R.string.dialog_title_unbind), activity.getString(R.string.dialog_msg_unbind), new MainControlUnbindConfirmListener(this), new MainControlBindCloseListener(this)).show();
        } else {
            // This dialog has a single acknowledge button, and nothing is sent to the device on
            // this path.
            final ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(activity.activityContext);
            builder.setTitle(activity.getString(R.string.dialog_title_bind));
            builder.setMessage(activity.getString(R.string.dialog_msg_bind));
            builder.setPositiveButton(activity.getString(R.string.btn_i_know), new MainControlBindCloseListener(this));
            builder.show();
        }
    }
}
