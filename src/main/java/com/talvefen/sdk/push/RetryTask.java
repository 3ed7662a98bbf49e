/*
 * Task that calls disconnect() on its PushConnection when run.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class RetryTask extends Task {
    final PushConnection owner;

    RetryTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.disconnect();
    }
}
