package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangeNickNameSaveClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameSaveClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
