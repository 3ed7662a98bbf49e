package com.talvefen.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.listener.TaskListener;
import com.talvefen.sdk.push.PushClient;
import com.talvefen.sdk.util.Logger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push service the control screens bind (action com.talvefen.sdk.push.listen). It keeps
 * the MQTT connection, publishes each command text to its device's topic and hands each reply
 * from a device to every registered callback. It holds a binding to its keep-alive InnerService
 * and stops when that binding is lost.
 */
public class PushService extends Service implements PushClient.PushMessageListener {

    /** Devices publish their replies on device/&lt;id&gt;/reply and read commands on device/&lt;id&gt;/cmd. */
    static final String REPLY_TOPIC = "device/+/reply";

    private final Map<String, IPushCallback> callbacks = new ConcurrentHashMap<>();
    private final TaskListener listener = new PushListenerAdapter(this);
    IDaemonService daemonService;
    private final ServiceConnection daemonConnection = new PushServiceConnection(this);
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
            listener.onStopped();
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
            listener.onAliasSet(cmd.deviceId);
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
        bindService(new Intent(this, InnerService.class), daemonConnection, BIND_AUTO_CREATE);
    }

    void onDaemonConnected() {
        Logger.info("push service kept alive by " + daemonService);
    }

    /** Connects the push client unless it is connected or connecting. */
    void bindPush(Intent intent) {
        client.connect(REPLY_TOPIC, clientId);
    }

    /** A life event of the connection: 1 started, 2 stopped, 3 reset, 4 alias (args: the alias). */
    void dispatchEvent(int code, String[] args) {
        for (Map.Entry<String, IPushCallback> entry : callbacks.entrySet()) {
            try {
                if (code == 1) {
                    entry.getValue().onConnected();
                } else if (code == 2) {
                    entry.getValue().onClose();
                } else if (code == 3) {
                    entry.getValue().onError();
                }
            } catch (RemoteException e) {
                callbacks.remove(entry.getKey());
            }
        }
        if (code == 4) {
            Logger.debug("push alias " + java.util.Arrays.toString(args));
        }
    }

    /** The keep-alive service: bound by the push service; started, it stops again after a second. */
    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return new IDaemonService.IDaemonServiceStub() {
            };
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            new DelayedStopHandler(this).sendEmptyMessageDelayed(0, 1000);
            return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unbindService(daemonConnection);
        client.close();
        super.onDestroy();
    }

    @Override
    public void onConnected() {
        // The callbacks touch their screens: the event is given on the service's main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted();
            }
        });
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
