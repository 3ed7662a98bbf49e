package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards header title clicks to onHeaderTitleClick; the view is not passed on.
 */
class HeaderTitleClickListener implements View.OnClickListener {
    final DeviceControlActivity_ activity;

    HeaderTitleClickListener(DeviceControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onHeaderTitleClick();
    }
}
