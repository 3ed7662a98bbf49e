/*
 * Forwards any click on its view to MainActivity_.onLeftButtonClick; the clicked view is dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainActivityLeftClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    MainActivityLeftClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
