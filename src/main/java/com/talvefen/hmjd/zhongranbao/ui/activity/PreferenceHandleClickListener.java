package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PreferenceHandleClickListener implements View.OnClickListener {
    final PreferenceActivity_ activity;

    PreferenceHandleClickListener(PreferenceActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
