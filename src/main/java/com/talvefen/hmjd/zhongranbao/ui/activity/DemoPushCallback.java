/*
 * Reports push-connection events from the push service by showing a toast in the demo activity for
 * each callback.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.os.IBinder;
import android.os.RemoteException;

import com.talvefen.sdk.service.IPushCallback;

class DemoPushCallback implements IPushCallback {
    final DemoActivity activity;

    DemoPushCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onConnected() throws RemoteException {
        activity.showToast("onConnected");
    }

    @Override
    public void onError() throws RemoteException {
        activity.showToast("onError");
    }

    @Override
    public void onClose() throws RemoteException {
        activity.showToast("onClose");
    }

    @Override
    public void onMessage(String s) throws RemoteException {
        // The toast shows only the fixed text, not the message payload s.
        activity.showToast("msg");
    }
}
