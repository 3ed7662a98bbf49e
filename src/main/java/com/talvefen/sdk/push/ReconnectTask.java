/*
 * Task that calls reconnect() on its PushConnection when run.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class ReconnectTask extends Task {
    final PushConnection owner;

    ReconnectTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.reconnect();
    }
}
