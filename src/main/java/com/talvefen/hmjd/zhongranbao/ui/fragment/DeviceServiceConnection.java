/*
 * Connects DeviceControlFragment to the bound push service. On connect it stores the service proxy
 * in the owner's remoteService field and registers the owner's callback under the owner's tag. On
 * disconnect it clears that field so commands go through sensorAgent.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talvefen.sdk.service.IPushService;

class DeviceServiceConnection implements ServiceConnection {
    private final DeviceControlFragment owner;

    DeviceServiceConnection(DeviceControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        owner.remoteService = IPushService.Stub.asInterface(iBinder);
        try {
            // If registration fails, the failure is only printed and remoteService stays set.
            owner.remoteService.registerCallback(owner.tag, owner.serviceCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing the field makes sendControlCommand use sensorAgent while the service is gone.
        owner.remoteService = null;
    }
}
