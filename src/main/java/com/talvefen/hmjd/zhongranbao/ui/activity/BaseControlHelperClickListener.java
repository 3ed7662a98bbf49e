package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseControlHelperClickListener implements View.OnClickListener {
    final BaseControlActivity_ activity;

    BaseControlHelperClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
