/*
 * Sends a click to the share device activity's onRightButtonClick and passes the clicked view
 * along unchanged, so the handler receives it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ShareDeviceRightClickListener implements View.OnClickListener {
    ShareDeviceRightClickListener(ShareDeviceActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ShareDeviceActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
