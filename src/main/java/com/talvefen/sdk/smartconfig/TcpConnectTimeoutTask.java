/*
 * On firing, logs a connect timeout, disconnects the connection, then reports onFailure through
 * the connection's callback.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.util.Logger;

import java.util.TimerTask;

class TcpConnectTimeoutTask extends TimerTask {
	final TcpConnection connection;

	TcpConnectTimeoutTask(TcpConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		Logger.warn("connection tcp time out");
		connection.disconnect();
		connection.callback.onFailure();
	}
}
