/*
 * Calls onRightButtonClick on the ChangePWActivity_ it holds for each click, passing the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWRightClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWRightClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
