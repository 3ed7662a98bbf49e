/*
 * Connects a bound service to BaseControlActivity. On connection the binder is wrapped as
 * IPushService, stored on the activity, and used right away to register the activity's push
 * callback under its className. On disconnection the stored reference is cleared.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talvefen.sdk.service.IPushService;

class BaseControlServiceConnection implements ServiceConnection {

    final BaseControlActivity activity;

    BaseControlServiceConnection(BaseControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mPushService = IPushService.Stub.asInterface(service);
        try {
            activity.mPushService.registerCallback(activity.className, activity.mPushCallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mPushService = null;
    }
}
