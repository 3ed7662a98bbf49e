package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseHandleClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseHandleClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
