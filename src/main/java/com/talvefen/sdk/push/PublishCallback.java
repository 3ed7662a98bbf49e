/*
 * Publish result callback that logs success or failure for one topic and passes the topic, plus
 * the cause on failure, to an optional PushPublishListener. With a null listener, only the log
 * line is written.
 */
package com.talvefen.sdk.push;

import com.talvefen.sdk.util.Logger;

import org.fusesource.mqtt.client.Callback;

class PublishCallback implements Callback<Void> {
    final PushClient client;
    final String topic;
    final PushClient.PushPublishListener listener;

    PublishCallback(PushClient _client, String _topic, PushClient.PushPublishListener _listener) {
        this.client = _client;
        this.topic = _topic;
        this.listener = _listener;
    }

    @Override
    public void onSuccess(Void value) {
        Logger.debug("publish topic success and topic is " + this.topic);
        if (null != listener) {
            listener.onSuccess(topic);
        }
    }

    @Override
    public void onFailure(Throwable value) {
        Logger.debug("publish topic fail and topic is " + this.topic);
        if (listener != null) {
            listener.onFailure(topic, value);
        }
    }
}
