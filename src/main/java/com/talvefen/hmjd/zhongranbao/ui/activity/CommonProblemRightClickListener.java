/*
 * Keeps the CommonProblemActivity_ given at construction and calls its onRightButtonClick on every
 * click, passing the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemRightClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemRightClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
