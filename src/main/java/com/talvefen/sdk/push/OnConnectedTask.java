/*
 * Task that runs the connection's onConnected step on the dispatch queue and passes any
 * IOException it throws to the connection's onTransportFailure.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

import java.io.IOException;

class OnConnectedTask extends Task {
    final PushConnection owner;

    OnConnectedTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            PushConnection.trace(owner, "was connected.");
            this.owner.onConnected();
        } catch (IOException error) {
            this.owner.onTransportFailure(error);
        }

    }
}
