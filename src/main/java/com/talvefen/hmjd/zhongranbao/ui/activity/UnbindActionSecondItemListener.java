package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;

/**
 * Offers unbinding only when the selected device's lock state is "0"; other states get an info
 * dialog.
 */
class UnbindActionSecondItemListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceManagementActivity activity;

    UnbindActionSecondItemListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Constant-first equals means a null lock state falls to the else branch instead of
        // throwing.
        if ("0".equals(activity.selectedLockState)) {
            DialogUtils.newTitledTwoButtonDialog(activity,
                    activity.getString(R.string.dialog_title_unbind),
                    activity.getString(R.string.dialog_msg_unbind),
                    new UnbindSecondConfirmListener(this),
                    new UnbindSecondCancelListener(this)).show();
        } else {
            // Any state other than "0", null included, only explains why unbinding is blocked.
            ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(activity.activityContext);
            builder.setTitle(activity.getString(R.string.dialog_title_bind));
            builder.setMessage(activity.getString(R.string.dialog_msg_bind));
            builder.setPositiveButton(activity.getString(R.string.btn_i_know), new BindSecondInfoOkListener(this));
            builder.show();
        }
    }
}
