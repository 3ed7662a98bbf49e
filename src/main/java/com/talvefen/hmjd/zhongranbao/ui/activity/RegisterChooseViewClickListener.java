package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseViewClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseViewClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
