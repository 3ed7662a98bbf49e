package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClick; the clicked view is not passed on.
 */
class Demo2LeftClickListener implements View.OnClickListener {
    final Demo2Activity_ activity;

    Demo2LeftClickListener(Demo2Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLeftButtonClick();
    }
}
