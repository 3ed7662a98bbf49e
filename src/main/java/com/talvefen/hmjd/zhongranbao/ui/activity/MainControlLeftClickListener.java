/*
 * Sends a click to the main control activity's onLeftButtonClick; the clicked view is not passed
 * on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlLeftClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlLeftClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
