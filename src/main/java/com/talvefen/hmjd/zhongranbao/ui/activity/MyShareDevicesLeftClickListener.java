/*
 * Sends a click to the shared devices activity's onLeftButtonClick; the clicked view is not passed
 * on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MyShareDevicesLeftClickListener implements View.OnClickListener {
    final MyShareDevicesActivity_ activity;

    MyShareDevicesLeftClickListener(MyShareDevicesActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
