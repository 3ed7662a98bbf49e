/*
 * Starts the demo activity's login handler on any click of its view; the view is not forwarded.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    LoginClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLoginClicked();
    }
}
