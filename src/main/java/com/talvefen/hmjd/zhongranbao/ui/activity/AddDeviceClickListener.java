/*
 * Routes a click on its view to the demo activity's add-device handler, ignoring which view was
 * clicked.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    AddDeviceClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddDeviceClicked();
    }
}
