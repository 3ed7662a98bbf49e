/*
 * Calls access$1900 with the session's current value, read when the task runs, instead of a
 * sequence fixed at creation.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class ResetReadTask extends Task {
    final PushSession owner;

    ResetReadTask(PushSession owner) {
        this.owner = owner;
    }

    public void run() {
        PushSession.access$1900(this.owner, this.owner.session);
    }
}
