/*
 * Timer job that sends a poll on each run while the connection is marked connected, such as
 * "/42/SPOLL/1/1" for deviceId 42; runs while disconnected send nothing.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.util.Logger;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final TcpConnection connection;

	HeartbeatTask(TcpConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		if (connection.connected) {
			Logger.info("##################send tcp heartbeat " + connection.deviceId + ",and device ip is " + connection.deviceIp);
			connection.send("/" + connection.deviceId + "/" + "SPOLL" + "/1/1");
		}
	}
}
