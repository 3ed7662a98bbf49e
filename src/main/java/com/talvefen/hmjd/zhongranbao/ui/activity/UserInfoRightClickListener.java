/*
 * Sends a click to the user info activity's onRightButtonClick and passes the clicked view along
 * unchanged, so the handler receives it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserInfoRightClickListener implements View.OnClickListener {
    UserInfoRightClickListener(UserInfoActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
