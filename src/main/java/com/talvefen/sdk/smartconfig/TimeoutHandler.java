/*
 * Handler that turns a message whose what is 0 into owner.onTimeout(); messages with any other
 * what are ignored.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final TimedConfigTask owner;

    TimeoutHandler(TimedConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.onTimeout();
                break;
        }
    }
}
