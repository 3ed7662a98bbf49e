/*
 * Runs the LAN discovery exchange. start opens a UdpServer on the app port with this object as its
 * listener. A timer thread then sends the probe text as a datagram to the configured host and
 * device port, either once or at a fixed period. Each datagram the server hands back goes to the
 * UdpListener and to the UDPCallbackListener, whichever are set. start and stop are synchronized,
 * and start always stops the previous run first, so at most one server and one timer exist at a
 * time.
 */
package com.talvefen.sdk.protocol;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.util.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks the devices on the LAN: sends the probe {@code <path>/<code>} (e.g. "/type/1/SMNT") to the
 * device port, and hands every datagram that comes back on the app port to its listener.
 */
public class UdpClient implements UdpServer.ServerListener {

    /**
     * Receives errors, datagrams and log lines; errors come from a failed probe send and from
     * onOpen.
     */
    public interface UdpListener {
        void onUdpError();

        void onUdpData(UDPData data);

        void onLogMessage(String message);
    }

    public interface UDPCallbackListener extends UdpServer.ServerListener {
    }

    private final String probe;
    private final boolean repeat;
    private UdpServer server;
    private Timer prober;
    private UdpListener listener;
    private UDPCallbackListener callback;

    public UdpClient(Context context, String path, String code) {
        this(context, path, code, true);
    }

    /** repeat: the probe is sent again each period while open, else once. */
    public UdpClient(Context context, String path, String code, boolean repeat) {
        // A leading slash is added only when missing: path "type/1" with code "SMNT" gives
        // "/type/1/SMNT", and "/type/1" gives the same.
        this.probe = (path.startsWith("/") ? path : "/" + path) + "/" + code;
        this.repeat = repeat;
    }

    public void setListener(UdpListener listener) {
        this.listener = listener;
    }

    public void setListener(UDPCallbackListener callback) {
        this.callback = callback;
    }

    public void start() {
        start(5000);
    }

    public synchronized void start(int periodMillis) {
        // Stopping first closes any earlier server and timer, so calling start twice does not
        // leave a second socket bound to the app port.
        stop();
        server = new UdpServer(ApiConfig.getUdpAppPort());
        server.setListener(this);
        server.start();
        prober = new Timer("udp-probe");
        TimerTask send = new TimerTask() {
            @Override
            public void run() {
                sendProbe();
            }
        };
        if (repeat) {
            // Delay 0 sends the first probe at once, then again every periodMillis on the timer's
            // own non-daemon thread until stop cancels it.
            prober.schedule(send, 0, periodMillis);
        } else {
            prober.schedule(send, 0);
        }
    }

    private void sendProbe() {
        // Each probe uses a fresh socket that try-with-resources closes; broadcast is enabled so a
        // broadcast host address is accepted.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            byte[] data = probe.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ApiConfig.getUdpHost()),
                    ApiConfig.getUdpDevicePort()));
            if (listener != null) {
                listener.onLogMessage("probe sent: " + probe);
            }
        } catch (Exception e) {
            Logger.error(e);
            if (listener != null) {
                listener.onUdpError();
            }
        }
    }

    public synchronized void stop() {
        if (prober != null) {
            prober.cancel();
            prober = null;
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void close() {
        stop();
    }

    /** The server calls this when it could not open. */
    @Override
    public void onOpen() {
        if (listener != null) {
            listener.onUdpError();
        }
        if (callback != null) {
            callback.onOpen();
        }
    }

    @Override
    public void onReceive(UDPData data) {
        if (listener != null) {
            listener.onUdpData(data);
        }
        if (callback != null) {
            callback.onReceive(data);
        }
    }
}
