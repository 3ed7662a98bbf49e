/*
 * Holds the BaseActivity_ given at construction and calls its onRightButtonClick for every click,
 * passing the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseRightClickListener implements View.OnClickListener {
    BaseRightClickListener(BaseActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
