/*
 * Callback interface for a UDP channel opening, receiving UDPData and reporting integer error
 * codes.
 */
package com.talvefen.sdk.protocol;

public interface UdpListener {
    void onOpen();

    void onReceive(UDPData data);

    void onError(int code);
}
