/*
 * Forwards a click to the password-change screen's submitPassword method and passes the clicked
 * view along.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePWSubmitClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWSubmitClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword(v);
    }
}
