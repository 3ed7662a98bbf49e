/*
 * Forwards each click from the view it is set on to the main control activity's onActionClick, and
 * passes the clicked view along.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MainControlActionClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlActionClickListener(MainControlActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }
}
