/*
 * Sends a click to the main control activity's onRightButtonClick and passes the clicked view
 * along unchanged.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlRightClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlRightClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
