/*
 * Holds the BaseControlActivity_ it was built with and calls its onLeftButtonClick on every click,
 * ignoring the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseControlLeftClickListener implements View.OnClickListener {

    final BaseControlActivity_ activity;

    BaseControlLeftClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
