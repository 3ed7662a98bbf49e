package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWCancelClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWCancelClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
