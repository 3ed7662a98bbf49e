package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemCancelClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemCancelClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
