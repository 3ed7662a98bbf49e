/*
 * Keeps only the Demo2Activity_ it is built with and hands every click, clicked view included, to
 * that activity's right-button handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClick with the clicked view.
 */
class Demo2RightClickListener implements View.OnClickListener {
    final Demo2Activity_ activity;

    Demo2RightClickListener(Demo2Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRightButtonClick(view);
    }
}
