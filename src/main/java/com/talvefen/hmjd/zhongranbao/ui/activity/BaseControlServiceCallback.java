/*
 * Push callback for BaseControlActivity. A connection calls onPrepared, close and error events are
 * ignored, and each message string is wrapped in BaseControlHardwareCmdRunnable and run on the
 * activity's UI thread.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.os.RemoteException;

import com.talvefen.sdk.service.IPushCallback;

class BaseControlServiceCallback extends IPushCallback.IPushCallbackStub {
    BaseControlServiceCallback(BaseControlActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseControlActivity activity;
    @Override
    public void onConnected() throws RemoteException {
        // Runs on the calling thread directly, unlike message handling below.
        activity.onPrepared();
    }

    @Override
    public void onClose() throws RemoteException {

    }

    @Override
    public void onError() throws RemoteException {

    }

    @Override
    public void onMessage(final String cmd) throws RemoteException {
        // Parsing and onHardwareCmd both happen inside the posted runnable, so the command reaches
        // the activity on its UI thread.
        activity.runOnUiThread(new BaseControlHardwareCmdRunnable(this, cmd));
    }
}
