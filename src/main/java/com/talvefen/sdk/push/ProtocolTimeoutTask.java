/*
 * Write-idle check that runs the session's onWriteIdle hook when the codec's e() value still
 * equals the codecId given at construction. It then calls access$1800 with the stored sequence
 * whether or not the hook ran.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;
import org.fusesource.hawtdispatch.transport.ProtocolCodec;

class ProtocolTimeoutTask extends Task {
    final PushSession owner;
    final long codecId;
    final ProtocolCodec codec;
    final short sequence;

    ProtocolTimeoutTask(PushSession owner, long codecId, ProtocolCodec codec, short sequence) {
        this.owner = owner;
        this.codecId = codecId;
        this.codec = codec;
        this.sequence = sequence;
    }

    public void run() {
        if (this.codecId == this.codec.e()) {
            this.owner.onWriteIdle.run();
        }

        PushSession.access$1800(this.owner, this.sequence);
    }
}
