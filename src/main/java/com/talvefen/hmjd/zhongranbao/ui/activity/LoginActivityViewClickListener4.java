package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginActivityViewClickListener4 implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginActivityViewClickListener4(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
