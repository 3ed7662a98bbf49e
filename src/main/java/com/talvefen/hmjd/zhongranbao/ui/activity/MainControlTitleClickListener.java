/*
 * Sends a click to the main control activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlTitleClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlTitleClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
