/*
 * Forwards any click on its view to LoginActivity_.onLeftButtonClick; the clicked view is dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityLeftClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityLeftClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
