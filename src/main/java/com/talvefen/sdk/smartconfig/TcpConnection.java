/*
 * open() arms a 5 s connect timer, then connects through a wrapper listener that cancels that
 * timer on connect. onConnected starts the heartbeat and the read timer on the shared Timer, and
 * each message restarts the read timer. disconnect cancels that Timer, which drops every pending
 * task, and a cancelled java.util.Timer rejects new tasks. So an instance cannot be opened again
 * after disconnect.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.protocol.ProtocolConnection;

import java.util.Timer;

/**
 * A kept-alive TCP link to a device on the LAN: it must connect within 5 s, polls the device
 * every 10 s, and fails when nothing comes back for 30 s. Each line the device sends goes to
 * the callback.
 */
public class TcpConnection extends ProtocolConnection implements ProtocolConnection.StateListener {

    public interface Callback {
        void onReceive(String line);

        void onFailure();
    }

    private static final long CONNECT_TIMEOUT = 5000;
    private static final long POLL_PERIOD = 10000;
    private static final long READ_TIMEOUT = 30000;

    volatile boolean connected;
    final String deviceId;
    final String deviceIp;
    final Callback callback;
    private final Timer timer = new Timer("tcp-keepalive");
    private ReadTimeoutTask readTimeout;

    public TcpConnection(String deviceId, String deviceIp, int port, Callback callback) {
        super(deviceIp, port);
        this.deviceId = deviceId;
        this.deviceIp = deviceIp;
        this.callback = callback;
        setListener(this);
    }

    public void open() {
        final TcpConnectTimeoutTask connectTimeout = new TcpConnectTimeoutTask(this);
        // The timer is armed before connect(), so a connect that never answers still ends in
        // TcpConnectTimeoutTask, which disconnects and then calls onFailure.
        timer.schedule(connectTimeout, CONNECT_TIMEOUT);
        // This replaces the listener set in the constructor. The only difference is that
        // onConnected first cancels the connect timeout.
        setListener(new ProtocolConnection.StateListener() {
            @Override
            public void onConnected() {
                connectTimeout.cancel();
                TcpConnection.this.onConnected();
            }

            @Override
            public void onMessage(String line) {
                TcpConnection.this.onMessage(line);
            }

            @Override
            public void onClosed() {
                TcpConnection.this.onClosed();
            }
        });
        connect();
    }

    @Override
    public void onConnected() {
        connected = true;
        // A delay of 0 runs the first HeartbeatTask at once, then once every 10 s.
        timer.schedule(new HeartbeatTask(this), 0, POLL_PERIOD);
        resetReadTimeout();
    }

    @Override
    public void onMessage(String line) {
        resetReadTimeout();
        callback.onReceive(line);
    }

    @Override
    public void onClosed() {
        connected = false;
    }

    /**
     * Cancel and replace happen as one step under the lock, so only the newest ReadTimeoutTask
     * stays armed and the 30 s counts from the last message.
     */
    private synchronized void resetReadTimeout() {
        if (readTimeout != null) {
            readTimeout.cancel();
        }
        readTimeout = new ReadTimeoutTask(this);
        timer.schedule(readTimeout, READ_TIMEOUT);
    }

    @Override
    public void disconnect() {
        connected = false;
        // Cancelling the Timer also stops the heartbeat and any pending connect or read timeout.
        timer.cancel();
        super.disconnect();
    }
}
