package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class VirtualExperienceLeftButtonClickListener implements View.OnClickListener {
    VirtualExperienceLeftButtonClickListener(VirtualExperienceActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.VirtualExperienceActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
