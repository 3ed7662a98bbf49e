/*
 * Stops the wrapped push service whenever any message reaches this handler, whatever the message's
 * contents.
 */
package com.talvefen.sdk.service;

import android.os.Handler;
import android.os.Message;

class DelayedStopHandler extends Handler {

    final PushService.InnerService service;

    DelayedStopHandler(PushService.InnerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.stopSelf();
    }

}
