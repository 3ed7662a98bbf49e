/*
 * Forwards any click to ForgetChooseActivity_.onRightButtonClick and passes the clicked view so
 * the activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ForgetChooseActivityRightClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseActivityRightClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
