/*
 * Forwards any click on its view to GprsConfigActivity_.onLeftButtonClick; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GprsConfigActivityLeftClickListener implements View.OnClickListener {
    final GprsConfigActivity_ activity;

    GprsConfigActivityLeftClickListener(GprsConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
