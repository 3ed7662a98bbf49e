/*
 * Passes clicks on the more button, with the clicked view, to the device control activity's
 * onMoreClicked.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final DeviceControlActivity_ activity;

    MoreClickListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onMoreClicked(view);
    }
}
