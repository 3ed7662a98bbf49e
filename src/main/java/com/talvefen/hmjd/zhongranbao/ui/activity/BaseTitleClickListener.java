/*
 * Holds the BaseActivity_ given at construction and calls its onHeaderTitleClick for every click,
 * without passing the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class BaseTitleClickListener implements View.OnClickListener {
    BaseTitleClickListener(BaseActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onHeaderTitleClick();
    }
}
