/*
 * Routes clicks on its view to the demo activity's get-user-info handler; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GetUserInfoClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    GetUserInfoClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onGetUserInfoClicked();
    }
}
