/*
 * Sends a click to the user agreement activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument at all.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserAgreementTitleClickListener implements View.OnClickListener {
    UserAgreementTitleClickListener(UserAgreementActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserAgreementActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onHeaderTitleClick();
    }
}
