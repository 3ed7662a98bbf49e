package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseRefreshClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseRefreshClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
