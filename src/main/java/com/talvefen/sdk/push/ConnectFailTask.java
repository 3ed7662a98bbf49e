/*
 * Finishes a failed connection attempt: it closes the channel, moves the connection into an
 * ErrorState and reports the stored IOException to the listener's onTransportFailure.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

import java.io.IOException;

class ConnectFailTask extends Task {
    final PushOwner owner;
    final IOException error;

    ConnectFailTask(PushOwner owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    public void run() {
        try {
            // A close error is ignored so that the state change and the report always happen.
            this.owner.connection.channel.close();
        } catch (IOException ignored) {
        }

        this.owner.connection.state = owner.connection.new ErrorState(true);
        this.owner.connection.listener.onTransportFailure(this.error);
    }
}
