/*
 * Keeps only the DeviceEditActivity_ it is built with and hands every click, with its view, to
 * that activity's right-button handler unchanged.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClick along with the view.
 */
class DeviceEditRightClickListener implements View.OnClickListener{
    final DeviceEditActivity_ activity;
    DeviceEditRightClickListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
