/*
 * Opens the push connection's channel from the dispatch queue. It binds the local address if one
 * was given, then starts a connect to the remote address. It acts only while the connection is in
 * ClosedState and does nothing in any other state. An immediate connect moves the connection to
 * ConnectedState. Otherwise a dispatch source on the channel runs ConnectedTask when the connect
 * completes. Any failure closes the channel, sets ErrorState and reports an IOException to the
 * listener.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Dispatch;
import org.fusesource.hawtdispatch.Task;

import java.io.IOException;
import java.net.InetSocketAddress;

class ConnectTask extends Task {
    final PushOwner owner;
    final InetSocketAddress localAddress;
    final InetSocketAddress remoteAddress;

    ConnectTask(PushOwner owner, InetSocketAddress localAddress, InetSocketAddress remoteAddress) {
        this.owner = owner;
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
    }

    public void run() {
        PushConnection.trace(owner.connection, "dispatchQueue...");
        if (this.owner.connection.state.is(PushConnection.ClosedState.class)) {
            try {
                // A null localAddress leaves the local binding to connect().
                if (this.localAddress != null) {
                    this.owner.connection.channel.socket().bind(this.localAddress);
                }

                PushConnection.trace(owner.connection, "connecting...");
                // connect() returns true when the connection is established at once, and false
                // when it is still pending and must be completed later with finishConnect().
                boolean connected = this.owner.connection.channel.connect(this.remoteAddress);
                if (connected) {
                    this.owner.connection.state = owner.connection.new ConnectedState();
                    this.owner.connection.onConnected();
                } else {
                    // 8: wait for the connect event on the channel
                    this.owner.connection.connectSource = Dispatch.createSource(this.owner.connection.channel, 8, this.owner.connection.dispatchQueue);
                    this.owner.connection.connectSource.setEventHandler(new ConnectedTask(this));
                    // The cancel handler runs only if the source is cancelled before the connect
                    // event arrives; ConnectedTask clears it before cancelling the source itself.
                    this.owner.connection.connectSource.setCancelHandler(owner.connection.cancelHandler);
                    this.owner.connection.connectSource.resume();
                }
            } catch (Exception failure) {
                try {
                    this.owner.connection.channel.close();
                } catch (Exception ignored) {
                }

                this.owner.connection.state = owner.connection.new ErrorState(true);
                // Non-IO failures are wrapped so the listener always receives an IOException; for
                // example, a RuntimeException from bind becomes new IOException(cause).
                IOException error = !(failure instanceof IOException) ? new IOException(failure) : (IOException) failure;
                this.owner.connection.listener.onTransportFailure(error);
            }

        }
    }
}
