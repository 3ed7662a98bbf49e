/*
 * Holds the BaseControlActivity_ it was built with and calls its onRightButtonClick on every
 * click, passing the clicked view along.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseControlRightClickListener implements View.OnClickListener {
    final BaseControlActivity_ activity;

    BaseControlRightClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
