package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWSaveClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWSaveClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
