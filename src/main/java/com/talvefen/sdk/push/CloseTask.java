/*
 * Task that notifies its PushConnection's listener that the connection has closed.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class CloseTask extends Task {
    final PushConnection owner;

    CloseTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.listener.onClosed();
    }
}
