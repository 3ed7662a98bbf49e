/*
 * Sends a click to the shared devices activity's onRightButtonClick and passes the clicked view
 * along unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MyShareDevicesRightClickListener implements View.OnClickListener {
    final MyShareDevicesActivity_ activity;

    MyShareDevicesRightClickListener(MyShareDevicesActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
