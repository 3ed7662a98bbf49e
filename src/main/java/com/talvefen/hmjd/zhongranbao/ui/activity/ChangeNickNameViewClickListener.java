package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangeNickNameViewClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameViewClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
