/*
 * Event handler for a pending connect that acts only when the connection's M() value equals v.F.
 * It completes the connect, tears down the one-shot connect source, switches the connection to
 * ConnectedState and calls onConnected. An IOException along the way goes to the connection's
 * onTransportFailure.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

import java.io.IOException;

class ConnectedTask extends Task {
    final ConnectTask owner;

    ConnectedTask(ConnectTask tsk) {
        this.owner = tsk;
    }

    public void run() {
        if (this.owner.owner.connection.M() == org.fusesource.hawtdispatch.transport.v.F) {
            try {
                PushConnection.trace(owner.owner.connection, "connected.");
                this.owner.owner.connection.channel.finishConnect();
                // The cancel handler is cleared first so that cancelling the source here does not
                // run the handler set in ConnectTask.
                this.owner.owner.connection.connectSource.setCancelHandler((Task) null);
                this.owner.owner.connection.connectSource.cancel();
                this.owner.owner.connection.connectSource = null;
                this.owner.owner.connection.state = this.owner.owner.connection.new ConnectedState();
                this.owner.owner.connection.onConnected();
            } catch (IOException error) {
                this.owner.owner.connection.onTransportFailure(error);
            }
        }
    }
}
