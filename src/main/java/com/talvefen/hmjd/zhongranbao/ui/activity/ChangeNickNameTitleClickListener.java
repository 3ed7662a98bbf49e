/*
 * Keeps the ChangeNickNameActivity_ it is built with and calls its onHeaderTitleClick on each
 * click, ignoring the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangeNickNameTitleClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameTitleClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
