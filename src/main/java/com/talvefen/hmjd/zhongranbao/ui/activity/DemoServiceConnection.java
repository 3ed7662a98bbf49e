/*
 * Keeps the demo activity's pushService reference in step with the bound service's connection
 * state.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.util.Logger;

class DemoServiceConnection implements ServiceConnection {
    final DemoActivity activity;

    DemoServiceConnection(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Stub.asInterface wraps the binder in an IPushService proxy, or returns the local object
        // when the service runs in the same process.
        activity.pushService = IPushService.Stub.asInterface(binder);
        Logger.info("==========remote service bind ok");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the connection is lost, so pushService stays null until the next
        // connect and callers must check it.
        activity.pushService = null;
        Logger.info("==========remote service unbind ok");
    }
}
