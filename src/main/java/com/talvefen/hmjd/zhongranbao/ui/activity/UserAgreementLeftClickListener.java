/*
 * Sends a click to the user agreement activity's onLeftButtonClick; the clicked view is not passed
 * on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserAgreementLeftClickListener implements View.OnClickListener {
    UserAgreementLeftClickListener(UserAgreementActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserAgreementActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
