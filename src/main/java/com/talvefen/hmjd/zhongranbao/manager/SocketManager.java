/*
 * Sends device commands through the push service when it is set and running, and otherwise through
 * the SensorAgent's cloud call. A single instance is built on the application context. On creation
 * it registers itself as the SensorAgent's listener and binds the push service. Cloud control
 * replies go to every registered SocketListener, and fetch replies are ignored.
 */
package com.talvefen.hmjd.zhongranbao.manager;

import android.content.Context;
import android.content.Intent;

import com.talvefen.sdk.api.v2.agent.SensorAgent;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.volley.ApiListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends commands to devices: over the bound push service when it is connected, else through the
 * cloud, whose replies go to the listeners.
 */
public class SocketManager implements ApiListener {

    /**
     * The default methods let a listener implement only the callbacks it needs.
     */
    public interface SocketListener {
        default void onHardwareCmd(HardwareCmd cmd) {
        }

        default void onCommandResult(int optionCode, int protocol, String data) {
        }

        default void onCommandFailed(int optionCode, int protocol, String data) {
        }
    }

    private static SocketManager instance;

    /**
     * Never assigned in this class and null until set from outside; sendCommand treats null as not
     * connected.
     */
    public IPushService pushService;
    /**
     * Copy-on-write, so a listener can add or remove listeners during a callback without breaking
     * the delivery loop.
     */
    private final CopyOnWriteArrayList<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final SensorAgent sensorAgent;

    private SocketManager(Context context) {
        sensorAgent = new SensorAgent(context);
        // Registering here means that control replies to later controlSensor calls reach
        // onControlSuccess and onControlFailed.
        sensorAgent.registerAPIListener(this);
        Intent intent = new Intent(context, PushService.class).setAction("com.talvefen.sdk.push.listen");
        context.bindService(intent, new PollServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    public static synchronized SocketManager getInstance(Context context) {
        if (instance == null) {
            instance = new SocketManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(SocketListener listener) {
        // addIfAbsent stops a listener added twice from getting each reply twice.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public void sendCommand(int optionCode, String deviceId, String data) {
        HardwareCmd cmd = new HardwareCmd(deviceId, optionCode, data);
        // If the push service throws, the error is logged and the command falls through to the
        // cloud send below.
        try {
            if (pushService != null && pushService.isRunning()) {
                // The prefixed command text goes out as the alias. Returning here skips the cloud
                // send, so each command goes out one way only.
                pushService.setAlias(LogUtil.getCommandPrefix() + cmd.toString());
                return;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        sensorAgent.controlSensor(cmd);
    }

    @Override
    public void OnFetchDataSuccess(int taskId, int code, String body) {
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable error, String body) {
    }

    @Override
    public void onControlSuccess(int taskId, int code, String body) {
        // Parsed once before the loop. If the body does not parse, listeners still get
        // onCommandResult but no onHardwareCmd.
        HardwareCmd cmd = HardwareCmd.parse(body);
        for (SocketListener listener : listeners) {
            listener.onCommandResult(taskId, code, body);
            if (cmd != null) {
                listener.onHardwareCmd(cmd);
            }
        }
    }

    @Override
    public void onControlFailed(int taskId, int code, String body) {
        for (SocketListener listener : listeners) {
            listener.onCommandFailed(taskId, code, body);
        }
    }
}
