/*
 * Wraps a task so it runs only if, under the session lock, the session's current value still
 * equals the sequence captured at creation. For example, a task created with sequence 3 is dropped
 * once the session value is 4.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;

class GuardedTask extends Task {
    final PushSession owner;
    final short sequence;
    final Task task;

    GuardedTask(PushSession owner, short sequence, Task task) {
        this.owner = owner;
        this.sequence = sequence;
        this.task = task;
    }

    public void run() {
        synchronized(this.owner.lock) {
            if (this.owner.session == this.sequence) {
                this.task.run();
            }

        }
    }
}
