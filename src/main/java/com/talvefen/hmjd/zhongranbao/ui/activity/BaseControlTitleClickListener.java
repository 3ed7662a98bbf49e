/*
 * Holds the BaseControlActivity_ it was built with and calls its onHeaderTitleClick on every
 * click, ignoring the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseControlTitleClickListener implements View.OnClickListener {
    final BaseControlActivity_ activity;

    BaseControlTitleClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
