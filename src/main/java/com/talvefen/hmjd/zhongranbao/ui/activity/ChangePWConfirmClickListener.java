package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWConfirmClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWConfirmClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword(v);
    }
}
