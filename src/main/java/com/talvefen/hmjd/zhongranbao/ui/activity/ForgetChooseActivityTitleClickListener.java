/*
 * Forwards any click on its view to ForgetChooseActivity_.onHeaderTitleClick; the view argument is
 * not handed on to it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ForgetChooseActivityTitleClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseActivityTitleClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
