/*
 * Routes clicks on its view to the demo activity's onLoginQqClicked handler, without passing the
 * clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class LoginQqClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    LoginQqClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLoginQqClicked();
    }
}
