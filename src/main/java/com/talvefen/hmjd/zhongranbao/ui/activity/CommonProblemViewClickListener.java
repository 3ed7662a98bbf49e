package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemViewClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemViewClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
