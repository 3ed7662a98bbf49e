package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClick; the clicked view is not passed on.
 */
class Demo2SecondClickListener implements View.OnClickListener {
    final Demo2Activity_ activity;

    Demo2SecondClickListener(Demo2Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLeftButtonClick();
    }
}
