/*
 * Sends a click to the share devices manager activity's onLeftButtonClick; the clicked view is not
 * passed on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ShareDevicesManagerLeftClickListener implements View.OnClickListener {
    ShareDevicesManagerLeftClickListener(ShareDevicesManagerActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.ShareDevicesManagerActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onLeftButtonClick();
    }
}
