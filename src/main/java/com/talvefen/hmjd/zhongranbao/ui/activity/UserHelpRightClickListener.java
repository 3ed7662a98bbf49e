/*
 * Sends a click to the user help activity's onRightButtonClick and passes the clicked view along
 * unchanged, so the handler receives it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserHelpRightClickListener implements View.OnClickListener {
    UserHelpRightClickListener(UserHelpActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserHelpActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
