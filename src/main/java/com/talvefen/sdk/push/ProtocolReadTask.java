/*
 * Read-idle check that runs the session's onReadIdle hook only when the codec's j() value still
 * equals codecId and reads are neither suspended nor held by a suspend count. It then calls
 * access$1900 with the stored sequence.
 */
package com.talvefen.sdk.push;

import org.fusesource.hawtdispatch.Task;
import org.fusesource.hawtdispatch.transport.ProtocolCodec;

class ProtocolReadTask extends Task {
    final PushSession owner;
    final long codecId;
    final ProtocolCodec codec;
    final short sequence;

    ProtocolReadTask(PushSession owner, long codecId, ProtocolCodec codec, short sequence) {
        this.owner = owner;
        this.codecId = codecId;
        this.codec = codec;
        this.sequence = sequence;
    }

    public void run() {
        if (this.codecId == this.codec.j() && !this.owner.readSuspended && this.owner.readSuspendCount == 0) {
            this.owner.onReadIdle.run();
        }

        // The flag is cleared whether or not the hook ran.
        this.owner.readSuspended = false;
        PushSession.access$1900(this.owner, this.sequence);
    }
}
