/*
 * Callback interface for TCP events: connected, received bytes and disconnected.
 */
package com.talvefen.sdk.protocol;

public interface TcpListener {
    void onConnected();

    void onData(byte[] data);

    void onDisconnected();
}
