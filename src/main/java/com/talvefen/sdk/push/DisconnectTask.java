/*
 * Task that calls disconnect() on its PushConnection when the dispatch queue runs it.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class DisconnectTask extends Task {
    final PushConnection owner;

    DisconnectTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.disconnect();
    }
}
