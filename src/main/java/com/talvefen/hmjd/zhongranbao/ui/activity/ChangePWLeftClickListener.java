/*
 * Calls onLeftButtonClick on the ChangePWActivity_ it holds for each click, and the view is
 * dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWLeftClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWLeftClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
