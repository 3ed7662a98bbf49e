package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityAgreementClickListener2 implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityAgreementClickListener2(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAgreementClick(view);
    }
}
