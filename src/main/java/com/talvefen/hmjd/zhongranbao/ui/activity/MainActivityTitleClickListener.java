/*
 * Forwards any click on its view to MainActivity_.onHeaderTitleClick; the view argument is
 * dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainActivityTitleClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    MainActivityTitleClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
