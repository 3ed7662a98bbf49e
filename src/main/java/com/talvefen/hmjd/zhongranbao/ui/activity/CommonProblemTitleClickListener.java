/*
 * Keeps the CommonProblemActivity_ given at construction and calls its onHeaderTitleClick on every
 * click, ignoring the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class CommonProblemTitleClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemTitleClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
