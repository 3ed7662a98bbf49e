/*
 * Resumes the connection's reader and then calls access$2700, but only while the connection is in
 * ConnectedState; in any other state it does nothing.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class ResumeTask extends Task {
    final PushConnection owner;

    ResumeTask(PushConnection owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.state.is(PushConnection.ConnectedState.class)) {
            this.owner.reader.resume();
            PushConnection.access$2700(owner);
        }
    }
}
