package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onHeaderTitleClick; the clicked view is not passed on.
 */
class Demo2TitleClickListener implements View.OnClickListener {
    final Demo2Activity_ activity;

    Demo2TitleClickListener(Demo2Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onHeaderTitleClick();
    }
}
