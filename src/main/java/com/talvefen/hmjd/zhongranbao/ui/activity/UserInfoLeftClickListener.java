/*
 * Sends a click to the user info activity's onLeftButtonClick; the clicked view is not passed on,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserInfoLeftClickListener implements View.OnClickListener {
    UserInfoLeftClickListener(UserInfoActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
