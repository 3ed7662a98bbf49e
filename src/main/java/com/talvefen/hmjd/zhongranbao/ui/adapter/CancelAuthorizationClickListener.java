/*
 * Click handler for a shared-device row that reports a cancel request for that row's device and
 * user to the adapter's listener.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.view.View;

import com.talvefen.hmjd.zhongranbao.bean.ShareDeviceInfo;

class CancelAuthorizationClickListener implements View.OnClickListener {
    final ShareDevicesManagerAdapter adapter;
    final ShareDeviceInfo info;

    CancelAuthorizationClickListener(ShareDevicesManagerAdapter adapter, ShareDeviceInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; if none is set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onCancel(info.getDevice_id(), info.getUser_id());
        }
    }
}
