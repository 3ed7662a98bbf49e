/*
 * Sends a click to the share device activity's onLeftButtonClick; the clicked view is not passed
 * on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ShareDeviceLeftClickListener implements View.OnClickListener {
    ShareDeviceLeftClickListener(ShareDeviceActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ShareDeviceActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
