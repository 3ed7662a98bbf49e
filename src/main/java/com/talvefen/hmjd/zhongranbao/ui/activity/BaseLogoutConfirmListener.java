/*
 * Dialog listener that, only for the positive button, logs out through stateObservable, starts
 * LoginActivity_ and finishes the current activity; any other button does nothing.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class BaseLogoutConfirmListener implements DialogInterface.OnClickListener {
    BaseLogoutConfirmListener(BaseActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseActivity activity;
    @Override
    public void onClick(final DialogInterface dialog,
                        final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Logout completes before the login screen is launched, and finish() comes last, after
            // the new activity has been started.
            activity.stateObservable.logout();
            // Start the LoginActivity
            LoginActivity_.intentBuilder(activity.activityContext).start();
            activity.finish();
        }
    }
}
