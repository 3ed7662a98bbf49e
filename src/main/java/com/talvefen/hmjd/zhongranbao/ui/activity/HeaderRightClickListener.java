/*
 * Sends header right-button clicks, with the clicked view, to the device control activity's
 * right-button handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class HeaderRightClickListener implements View.OnClickListener {
    final DeviceControlActivity_ activity;

    HeaderRightClickListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRightButtonClick(view);
    }
}
