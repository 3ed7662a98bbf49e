/*
 * Disconnect callback that sets the client's status to IDEL whether the disconnect succeeds or
 * fails, and logs which of the two happened.
 */
package com.talvefen.sdk.push;

import com.talvefen.sdk.util.Logger;

import org.fusesource.mqtt.client.Callback;

class LogoutCallback implements Callback {

    final PushClient client;

    LogoutCallback(PushClient _client) {
        this.client = _client;
    }

    @Override
    public void onSuccess(Object value) {
        Logger.info("mLogoutCallback onSuccess");
        client.status = PushClient.Status.IDEL;
    }

    @Override
    public void onFailure(Throwable value) {
        Logger.info("mLogoutCallback onFailure");
        client.status = PushClient.Status.IDEL;
    }

}
