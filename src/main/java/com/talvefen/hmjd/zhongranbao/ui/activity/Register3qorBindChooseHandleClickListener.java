package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class Register3qorBindChooseHandleClickListener implements View.OnClickListener {
    final Register3qorBindChooseActivity_ activity;

    Register3qorBindChooseHandleClickListener(Register3qorBindChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
