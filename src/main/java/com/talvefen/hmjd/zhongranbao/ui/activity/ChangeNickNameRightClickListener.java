/*
 * Keeps the ChangeNickNameActivity_ it is built with and calls its onRightButtonClick on each
 * click, passing the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangeNickNameRightClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameRightClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
