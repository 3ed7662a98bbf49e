/*
 * Forwards any click to LoginActivity_.onViewClick with the clicked view, so one handler can serve
 * several views.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityViewClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityViewClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
