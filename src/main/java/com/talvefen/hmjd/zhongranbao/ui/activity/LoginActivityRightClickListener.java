/*
 * Forwards any click to LoginActivity_.onRightButtonClick and passes the clicked view so the
 * activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityRightClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityRightClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
