/*
 * Sends any click on its view to the demo activity's change-password handler, without passing the
 * clicked view along.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    ChangePasswordClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onChangePasswordClicked();
    }
}
