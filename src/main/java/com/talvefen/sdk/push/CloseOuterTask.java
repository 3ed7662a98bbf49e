/*
 * Task that tells the listener of the connection held by a ConnectedState that the connection has
 * closed.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class CloseOuterTask extends Task {
    final PushConnection.ConnectedState owner;

    CloseOuterTask(PushConnection.ConnectedState owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.connection.listener.onClosed();
    }
}
