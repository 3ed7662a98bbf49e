/*
 * Sends a click to the user help activity's onLeftButtonClick; the clicked view is not passed on,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserHelpLeftClickListener implements View.OnClickListener {
    UserHelpLeftClickListener(UserHelpActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserHelpActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
