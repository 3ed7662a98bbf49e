/*
 * Forwards any click on its view to ForgetChooseActivity_.onLeftButtonClick; the clicked view is
 * not passed on to it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ForgetChooseActivityLeftClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseActivityLeftClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
