/*
 * Keeps one MQTT callback connection for the push channel and tracks it in a three-state status.
 * connect moves IDEL to CONNECTING. The library callbacks then either subscribe and report through
 * LoginCallback and the message listener, or call lost, which returns to IDEL and raises
 * SdkConstants.pushCheckPending. The first connect also starts a single-thread checker that runs
 * StatusCheckTask with the same topic and payload every 5 seconds. publish needs a connection in
 * CONNECTED state, and close stops the checker before disconnecting.
 */
package com.talvefen.sdk.push;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.config.SdkConstants;
import com.talvefen.sdk.util.Logger;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The push connection: an MQTT client on the broker of ApiConfig.getPushUrl(). It subscribes to
 * a topic, publishes texts and hands every text that arrives to its message listener; every
 * 5 seconds StatusCheckTask reconnects it when a check is pending and it is not connected.
 */
public class PushClient {

    public enum Status {
        IDEL, CONNECTING, CONNECTED
    }

    public interface PushPublishListener {
        void onSuccess(String topic);

        void onFailure(String topic, Throwable error);
    }

    public interface PushMessageListener {
        void onConnected();

        void onMessage(String topic, String message);
    }

    final Context context;
    /**
     * Written from the library's callback threads and read without the lock, hence volatile.
     */
    volatile Status status = Status.IDEL;
    private final PushMessageListener messageListener;
    private CallbackConnection connection;
    private ScheduledExecutorService checker;

    public PushClient(Context context, PushMessageListener messageListener) {
        this.context = context.getApplicationContext();
        this.messageListener = messageListener;
    }

    public Status getStatus() {
        return status;
    }

    /** Connects as client payload and subscribes to topic. */
    public synchronized void connect(final String topic, final String payload) {
        // Only an idle client connects, so repeated calls while connecting or connected do
        // nothing.
        if (status != Status.IDEL) {
            return;
        }
        status = Status.CONNECTING;
        MQTT mqtt = new MQTT();
        try {
            // An unparsable broker address leaves the client idle, with no connection and no
            // checker.
            mqtt.setHost(ApiConfig.getPushUrl());
        } catch (Exception e) {
            Logger.error(e);
            status = Status.IDEL;
            return;
        }
        mqtt.setClientId(payload);
        mqtt.setCleanSession(true);
        // The library makes one connect attempt and never reconnects; reconnection is left to the
        // status check that follows lost.
        mqtt.setReconnectAttemptsMax(0);
        mqtt.setConnectAttemptsMax(1);
        final CallbackConnection conn = mqtt.callbackConnection();
        connection = conn;
        conn.listener(new Listener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
                lost();
            }

            @Override
            public void onPublish(UTF8Buffer topicName, Buffer body, Runnable ack) {
                // The message is acknowledged before the listener runs, so the ack does not depend
                // on the listener; the body is decoded as UTF-8.
                ack.run();
                if (messageListener != null) {
                    messageListener.onMessage(topicName.toString(), new String(body.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                }
            }

            @Override
            public void onFailure(Throwable value) {
                Logger.error(value);
                lost();
            }
        });
        conn.connect(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                // Subscribing happens only after the connect succeeded, and the screens hear
                // onConnected only after the subscription also succeeded.
                conn.subscribe(new Topic[]{new Topic(topic, QoS.AT_LEAST_ONCE)}, new Callback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] qos) {
                        new LoginCallback(PushClient.this).onSuccess(qos);
                        if (messageListener != null) {
                            messageListener.onConnected();
                        }
                    }

                    @Override
                    public void onFailure(Throwable value) {
                        new LoginCallback(PushClient.this).onFailure(value);
                        lost();
                    }
                });
            }

            @Override
            public void onFailure(Throwable value) {
                new LoginCallback(PushClient.this).onFailure(value);
                lost();
            }
        });
        // The checker is created once per client and survives disconnect; only close shuts it
        // down.
        if (checker == null) {
            checker = Executors.newSingleThreadScheduledExecutor();
            checker.scheduleWithFixedDelay(new StatusCheckTask(this, topic, payload), 5, 5, TimeUnit.SECONDS);
        }
    }

    /** The connection is gone: the next status check reconnects. */
    private void lost() {
        status = Status.IDEL;
        SdkConstants.pushCheckPending = true;
    }

    public void publish(String topic, String message, PushPublishListener listener) {
        CallbackConnection conn = connection;
        // Fails at once through the listener instead of queuing the message; with no listener the
        // message is simply dropped.
        if (conn == null || status != Status.CONNECTED) {
            if (listener != null) {
                listener.onFailure(topic, new IllegalStateException("push not connected"));
            }
            return;
        }
        conn.publish(topic, message.getBytes(java.nio.charset.StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false,
                new PublishCallback(this, topic, listener));
    }

    public synchronized void disconnect(Callback<Void> callback) {
        CallbackConnection conn = connection;
        // The field is cleared before disconnecting, so a concurrent publish sees no connection.
        connection = null;
        if (conn == null) {
            status = Status.IDEL;
            return;
        }
        // A null callback is replaced by LogoutCallback, and status goes to IDEL at once without
        // waiting for the library to confirm.
        conn.disconnect(callback != null ? callback : new LogoutCallback(this));
        status = Status.IDEL;
    }

    /** Stops the reconnect checks and the connection. */
    public synchronized void close() {
        if (checker != null) {
            // shutdownNow stops future checks first, so no check can reconnect after the
            // disconnect below.
            checker.shutdownNow();
            checker = null;
        }
        disconnect(null);
    }
}
