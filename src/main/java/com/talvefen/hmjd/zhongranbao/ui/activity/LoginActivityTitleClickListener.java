/*
 * Forwards any click on its view to LoginActivity_.onHeaderTitleClick; the view argument is not
 * handed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityTitleClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityTitleClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
