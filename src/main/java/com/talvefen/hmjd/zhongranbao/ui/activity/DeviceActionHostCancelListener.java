/*
 * Dialog button listener that keeps the DeviceActionHost it was built with; its onClick body is
 * empty, so a press runs no code of its own.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DeviceActionHostCancelListener implements DialogInterface.OnClickListener {
    final DeviceActionHost holder;

    DeviceActionHostCancelListener(DeviceActionHost host) {
        holder = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
