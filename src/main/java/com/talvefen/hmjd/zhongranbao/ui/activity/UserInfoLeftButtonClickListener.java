package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UserInfoLeftButtonClickListener implements View.OnClickListener {
    UserInfoLeftButtonClickListener(UserInfoActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
