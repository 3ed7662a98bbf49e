package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.RemoteException;

import com.talvefen.sdk.service.IPushCallback;

class ServiceCallback extends IPushCallback.IPushCallbackStub {
    private final DeviceControlFragment owner;

    ServiceCallback(DeviceControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError() throws RemoteException {
    }

    @Override
    public void onConnected() throws RemoteException {
    }

    @Override
    public void onMessage(String content) throws RemoteException {
        // Only message delivery has an effect here. Content goes to handleCommand, which
        // BathFragment_ reposts to the main thread.
        owner.handleCommand(content);
    }

    @Override
    public void onClose() throws RemoteException {
    }
}
