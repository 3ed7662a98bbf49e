package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWViewClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWViewClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
