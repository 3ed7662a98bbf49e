package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;

class DeviceActionHostDismissListener implements DialogInterface.OnClickListener {
    final DeviceActionHost holder;

    DeviceActionHostDismissListener(DeviceActionHost host) {
        holder = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
