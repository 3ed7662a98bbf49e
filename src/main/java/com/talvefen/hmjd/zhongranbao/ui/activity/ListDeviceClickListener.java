/*
 * Routes clicks on its view to the demo activity's list-device handler, without passing the
 * clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ListDeviceClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    ListDeviceClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onListDeviceClicked();
    }
}
