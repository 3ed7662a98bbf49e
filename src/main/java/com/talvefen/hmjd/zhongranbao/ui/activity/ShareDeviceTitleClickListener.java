/*
 * Sends a click to the share device activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ShareDeviceTitleClickListener implements View.OnClickListener {
    ShareDeviceTitleClickListener(ShareDeviceActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ShareDeviceActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onHeaderTitleClick();
    }
}
