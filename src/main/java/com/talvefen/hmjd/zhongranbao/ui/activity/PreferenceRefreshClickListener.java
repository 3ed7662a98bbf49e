package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PreferenceRefreshClickListener implements View.OnClickListener {
    final PreferenceActivity_ activity;

    PreferenceRefreshClickListener(PreferenceActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
