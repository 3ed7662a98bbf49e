/*
 * Sends a click to the shared devices activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MyShareDevicesTitleClickListener implements View.OnClickListener {
    final MyShareDevicesActivity_ activity;

    MyShareDevicesTitleClickListener(MyShareDevicesActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
