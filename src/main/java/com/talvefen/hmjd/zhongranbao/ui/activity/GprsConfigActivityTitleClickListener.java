/*
 * Forwards any click on its view to GprsConfigActivity_.onHeaderTitleClick; the view argument is
 * not handed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GprsConfigActivityTitleClickListener implements View.OnClickListener {
    final GprsConfigActivity_ activity;

    GprsConfigActivityTitleClickListener(GprsConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
