/*
 * Forwards any click to LoginActivity_.onAgreementClick and passes the clicked view so the
 * activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityAgreementClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityAgreementClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAgreementClick(view);
    }
}
