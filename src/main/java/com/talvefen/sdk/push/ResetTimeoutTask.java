/*
 * Calls access$1800 with the session's current value, read when the task runs, instead of a
 * sequence fixed at creation.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class ResetTimeoutTask extends Task {
    final PushSession owner;

    ResetTimeoutTask(PushSession owner) {
        this.owner = owner;
    }

    public void run() {
        PushSession.access$1800(this.owner, this.owner.session);
    }
}
