/*
 * Task that calls access$1800 on its session with the sequence captured when the task was created.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class TimeoutTask extends Task {
    final PushSession owner;
    final short sequence;

    TimeoutTask(PushSession owner, short sequence) {
        this.owner = owner;
        this.sequence = sequence;
    }

    public void run() {
        PushSession.access$1800(this.owner, this.sequence);
    }
}
