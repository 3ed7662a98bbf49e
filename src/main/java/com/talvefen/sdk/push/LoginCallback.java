/*
 * Connect callback that sets the client's status to CONNECTED on success and to IDEL on failure.
 * On failure it also prints the stack trace and, when logging is enabled, logs the failure
 * message.
 */
package com.talvefen.sdk.push;

import com.talvefen.sdk.util.Logger;

import org.fusesource.mqtt.client.Callback;

class LoginCallback implements Callback {

    final PushClient client;

    LoginCallback(PushClient _client) {
        this.client = _client;
    }

    @Override
    public void onSuccess(Object value) {
        Logger.debug("=======1=====");
        client.status = PushClient.Status.CONNECTED;
    }

    @Override
    public void onFailure(Throwable value) {
        value.printStackTrace();
        Logger.debug("=======2=====");
        // The guard skips building the message string when logging is off.
        if (Logger.isEnabled()) Logger.info("mLoginCallback " + value.getMessage());
        client.status = PushClient.Status.IDEL;
    }

}
