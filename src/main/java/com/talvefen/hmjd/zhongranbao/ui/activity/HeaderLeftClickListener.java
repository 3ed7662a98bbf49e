/*
 * Sends header left-button clicks to the device control activity's onLeftButtonClick, dropping the
 * clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class HeaderLeftClickListener implements View.OnClickListener {
    final DeviceControlActivity_ activity;

    HeaderLeftClickListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLeftButtonClick();
    }
}
