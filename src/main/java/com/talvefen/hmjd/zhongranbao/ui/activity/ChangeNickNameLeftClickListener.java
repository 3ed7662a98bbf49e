/*
 * Keeps the ChangeNickNameActivity_ it is built with and calls its onLeftButtonClick on each
 * click, ignoring the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangeNickNameLeftClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameLeftClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
