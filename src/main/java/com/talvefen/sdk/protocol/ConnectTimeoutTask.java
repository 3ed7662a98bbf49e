/*
 * Timer task that, if its connection is still CONNECTING when it fires, disconnects it, logs the
 * timeout and notifies the connection's callback; in any other state it does nothing.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.Logger;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {
    final ProtocolConnection owner;
    final int timeoutMillis;

    ConnectTimeoutTask(ProtocolConnection connection, int timeoutMillis) {
        this.owner = connection;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        if (owner.state.equals(ProtocolConnection.ConnectionState.CONNECTING)) {
            owner.disconnect();
            Logger.log(String.format(
                    "connect timeout of %dms, disconnect",
                    timeoutMillis));
            owner.callback.onConnectTimeout();
        }
    }
}
