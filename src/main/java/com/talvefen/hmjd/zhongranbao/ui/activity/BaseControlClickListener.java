package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseControlClickListener implements View.OnClickListener {

    final BaseControlActivity_ activity;

    BaseControlClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
