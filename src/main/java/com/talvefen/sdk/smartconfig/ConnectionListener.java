package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.protocol.ProtocolConnection;

import java.util.Timer;

/**
 * The AP-mode exchange: once connected, the encrypted credentials go out and the ack clock runs;
 * an answer ending in "/OK" is success.
 */
class ConnectionListener implements ProtocolConnection.StateListener {

    final ConnectionTask task;

    ConnectionListener(ConnectionTask task) {
        this.task = task;
    }

    @Override
    public void onConnected() {
        task.state = ConnectionTask.ConnectState.CONNECTED;
        task.ackTimer = new Timer();
        task.scheduleAckTimeout();
        task.send(task.encrypt("SETWIFI"));
    }

    @Override
    public void onMessage(String line) {
        if (task.state == ConnectionTask.ConnectState.CONNECTED && line.endsWith("/OK")) {
            task.state = ConnectionTask.ConnectState.END;
            task.callback.onSucceeded();
            task.abortAttempt();
        }
    }

    @Override
    public void onClosed() {
    }
}
