/*
 * Task whose run() does nothing; it holds its PushConnection but never uses it.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class NoopTask extends Task {
    final PushConnection owner;

    NoopTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
