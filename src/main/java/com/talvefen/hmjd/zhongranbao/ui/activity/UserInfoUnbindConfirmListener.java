/*
 * Dialog listener that, for whichever button is clicked, calls unbind3P on the activity's
 * userAgent and then dismisses the dialog.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class UserInfoUnbindConfirmListener implements DialogInterface.OnClickListener {
    UserInfoUnbindConfirmListener(UserInfoActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity activity;
    @Override
    public void onClick(final DialogInterface dialog,
                        final int which) {
        activity.userAgent.unbind3P();
        // Dismisses the activity's dialog field, not the dialog parameter passed to onClick.
        activity.dialog.dismiss();
    }
}
