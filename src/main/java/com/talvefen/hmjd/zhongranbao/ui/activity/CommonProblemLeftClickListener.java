/*
 * Keeps the CommonProblemActivity_ given at construction and calls its onLeftButtonClick on every
 * click, ignoring the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemLeftClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemLeftClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
