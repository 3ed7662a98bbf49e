package com.talvefen.hmjd.zhongranbao.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvefen.sdk.service.IPushService;

/**
 * Keeps the owner's pushService field in step with the binding: null until connected and null
 * again after disconnection.
 */
class PollServiceConnection implements ServiceConnection {

	final SocketManager owner;

	PollServiceConnection(SocketManager socketManager){
		owner = socketManager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// an instance of IPushService, whose back-end is running remotely.
		owner.pushService =  IPushService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// the connection is gone, drop the reference
		owner.pushService = null;
	}
}
