/*
 * Links the push service to a daemon service. On connect it stores the daemon interface, notifies
 * the push service and then binds push with a null argument. On disconnect it clears that
 * reference and stops the push service.
 */
package com.talvefen.sdk.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvefen.sdk.util.Logger;

class PushServiceConnection implements ServiceConnection {

    final PushService service;

    PushServiceConnection(PushService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName cn, IBinder binder) {
        Logger.info("PushService===========push service connect daemon success.");
        service.daemonService = IDaemonService.IDaemonServiceStub.asInterface(binder);
        service.onDaemonConnected();
        // Runs after daemonService is assigned, so the reference is already set when bindPush is
        // called.
        service.bindPush(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info("PushService======onServiceDisconnected");
        service.daemonService = null;
        service.stopSelf();
    }

}
