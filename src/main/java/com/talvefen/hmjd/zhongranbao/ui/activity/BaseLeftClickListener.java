/*
 * Holds the BaseActivity_ given at construction and calls its onLeftButtonClick for every click,
 * without passing the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseLeftClickListener implements View.OnClickListener {
    BaseLeftClickListener(BaseActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
