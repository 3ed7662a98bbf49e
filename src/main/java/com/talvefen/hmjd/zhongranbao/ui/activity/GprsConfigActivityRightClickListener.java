/*
 * Forwards any click to GprsConfigActivity_.onRightButtonClick and passes the clicked view so the
 * activity can identify it.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GprsConfigActivityRightClickListener implements View.OnClickListener {
    final GprsConfigActivity_ activity;

    GprsConfigActivityRightClickListener(GprsConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
