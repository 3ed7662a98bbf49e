package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemSaveClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemSaveClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
