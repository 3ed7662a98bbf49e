/*
 * Forwards any click to LoginOrRegister3PActivity_.onSubmitClicked and passes the clicked view so
 * the activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginOrRegister3PActivitySubmitClickListener implements View.OnClickListener {
    final LoginOrRegister3PActivity_ activity;

    LoginOrRegister3PActivitySubmitClickListener(LoginOrRegister3PActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked(view);
    }
}
