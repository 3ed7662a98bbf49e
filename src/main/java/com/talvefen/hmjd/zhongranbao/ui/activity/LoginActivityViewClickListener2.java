package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityViewClickListener2 implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityViewClickListener2(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
