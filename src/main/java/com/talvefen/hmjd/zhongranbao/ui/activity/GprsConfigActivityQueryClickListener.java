/*
 * Forwards any click on its view to GprsConfigActivity_.onQueryClick; the clicked view is not
 * passed on.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class GprsConfigActivityQueryClickListener implements View.OnClickListener {
    final GprsConfigActivity_ activity;

    GprsConfigActivityQueryClickListener(GprsConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onQueryClick();
    }
}
