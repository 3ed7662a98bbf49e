/*
 * Routes clicks on its view to the demo activity's register handler, without passing the clicked
 * view along.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    RegisterClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRegisterClicked();
    }
}
