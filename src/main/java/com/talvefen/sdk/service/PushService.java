package com.talvefen.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.push.PushClient;
import com.talvefen.sdk.util.Logger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push service the control screens bind (action com.talvefen.sdk.push.listen). It keeps
 * the MQTT connection, publishes each command text to its device's topic and hands each reply
 * from a device to every registered callback.
 */
public class PushService extends Service implements PushClient.PushMessageListener {

    /** Devices publish their replies on device/&lt;id&gt;/reply and read commands on device/&lt;id&gt;/cmd. */
    static final String REPLY_TOPIC = "device/+/reply";

    private final Map<String, IPushCallback> callbacks = new ConcurrentHashMap<>();
    private PushClient client;
    private String clientId;

    private final IPushService.Stub binder = new IPushService.Stub() {
        @Override
        public boolean isRunning() {
            return client.getStatus() == PushClient.Status.CONNECTED;
        }

        @Override
        public void start() {
            client.connect(REPLY_TOPIC, clientId);
        }

        @Override
        public void stop() {
            client.disconnect(null);
        }

        /** Sends a command text (with the command prefix) to the device it names. */
        @Override
        public void setAlias(String text) {
            String prefix = LogUtil.getCommandPrefix();
            HardwareCmd cmd = HardwareCmd.parse(text.startsWith(prefix) ? text.substring(prefix.length()) : text);
            if (cmd == null) {
                Logger.w("not a command: " + text);
                return;
            }
            client.publish("device/" + cmd.deviceId + "/cmd", text, null);
        }

        /** The callback hears of each later connection and of each message. */
        @Override
        public void registerCallback(String key, IPushCallback callback) {
            callbacks.put(key, callback);
        }

        @Override
        public void removeAlias(String key) {
            callbacks.remove(key);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        clientId = "app-" + UUID.randomUUID().toString().substring(0, 8);
        client = new PushClient(this, this);
        client.connect(REPLY_TOPIC, clientId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        client.close();
        super.onDestroy();
    }

    @Override
    public void onConnected() {
        for (Map.Entry<String, IPushCallback> entry : callbacks.entrySet()) {
            try {
                entry.getValue().onConnected();
            } catch (RemoteException e) {
                callbacks.remove(entry.getKey());
            }
        }
    }

    @Override
    public void onMessage(String topic, String message) {
        for (Map.Entry<String, IPushCallback> entry : callbacks.entrySet()) {
            try {
                entry.getValue().onMessage(message);
            } catch (RemoteException e) {
                callbacks.remove(entry.getKey());
            }
        }
    }
}
