/*
 * Action-sheet item listener that chooses a dialog from the device status fixed at construction.
 * Status "0" opens a two-button unbind dialog, whose confirm listener removes the device and whose
 * cancel listener does nothing. Any other status, including null, opens a one-button bind notice
 * instead.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;

class MainControlActivityDeviceItemListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainControlActivity activity;
    final String status;
    final String deviceId;

    MainControlActivityDeviceItemListener(MainControlActivity activity, String status, String deviceId) {
        this.activity = activity;
        this.status = status;
        this.deviceId = deviceId;
    }

    @Override
    public void onItemSelected(int buttonId) {
        // Calling equals on the literal keeps a null status from throwing, so null falls through
        // to the bind notice branch.
        if ("0".equals(status)) {
            DialogUtils.newTitledTwoButtonDialog(activity,
                    activity.getString(R.string.dialog_title_unbind),
                    activity.getString(R.string.dialog_msg_unbind),
                    new MainControlActivityConfirmUnbindListener(this),
                    new MainControlActivityUnbindCancelListener(this)).show();
        } else {
            ConfirmDialog.DialogBuilder builder = new ConfirmDialog.DialogBuilder(activity.activityContext);
            builder.setTitle((CharSequence) activity.getString(R.string.dialog_title_bind));
            builder.setMessage(activity.getString(R.string.dialog_msg_bind));
            builder.setPositiveButton(activity.getString(R.string.btn_i_know), new MainControlActivityBindKnownListener(this));
            builder.show();
        }
    }
}
