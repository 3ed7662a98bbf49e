package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A line-based TCP connection to a device: connect() opens it on its own thread, each line that
 * arrives goes to the state listener, send() writes one line.
 */
public class ProtocolConnection {

    public enum ConnectionState {
        PENDING, CONNECTING, CONNECTED, CLOSED
    }

    public interface StateListener {
        void onConnected();

        void onMessage(String line);

        void onClosed();
    }

    public interface TimeoutCallback {
        void onConnectTimeout();
    }

    volatile ConnectionState state = ConnectionState.PENDING;
    TimeoutCallback callback;
    private final String host;
    private final int port;
    private StateListener listener;
    private volatile Socket socket;
    private volatile PrintWriter writer;

    public ProtocolConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void connect() {
        state = ConnectionState.CONNECTING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                socket = s;
                try {
                    s.connect(new InetSocketAddress(host, port), 10000);
                    writer = new PrintWriter(s.getOutputStream(), true);
                    state = ConnectionState.CONNECTED;
                    listener.onConnected();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        listener.onMessage(line.trim());
                    }
                } catch (Exception e) {
                    Logger.w("connection to " + host + ":" + port + " ended: " + e);
                } finally {
                    close();
                    listener.onClosed();
                }
            }
        }, "tcp-" + host).start();
    }

    public void send(String line) {
        PrintWriter w = writer;
        if (w != null && line != null) {
            w.println(line);
        }
    }

    public void disconnect() {
        close();
    }

    /** Closes the socket; a subclass's disconnect() is left to its own callers. */
    private void close() {
        state = ConnectionState.CLOSED;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }
}
