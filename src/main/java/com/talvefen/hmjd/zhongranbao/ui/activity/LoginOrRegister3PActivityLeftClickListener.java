/*
 * Forwards any click on its view to LoginOrRegister3PActivity_.onLeftButtonClick; the clicked view
 * is not passed on to it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginOrRegister3PActivityLeftClickListener implements View.OnClickListener {
    final LoginOrRegister3PActivity_ activity;

    LoginOrRegister3PActivityLeftClickListener(LoginOrRegister3PActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
