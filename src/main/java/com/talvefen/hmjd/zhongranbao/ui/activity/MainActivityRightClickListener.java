/*
 * Forwards any click to MainActivity_.onRightButtonClick and passes the clicked view so the
 * activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainActivityRightClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    MainActivityRightClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
