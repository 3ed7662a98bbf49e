/*
 * Forwards any click on its view to GprsConfigActivity_.onScanClick; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GprsConfigActivityScanClickListener implements View.OnClickListener {
    final GprsConfigActivity_ activity;

    GprsConfigActivityScanClickListener(GprsConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onScanClick();
    }
}
