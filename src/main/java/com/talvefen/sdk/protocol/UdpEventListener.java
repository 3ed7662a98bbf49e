/*
 * Callback interface reporting UDP sends, received messages, integer state changes and closing.
 */
package com.talvefen.sdk.protocol;

public interface UdpEventListener {
    void onSend(UDPData data);
    
    void onMessage(String msg);

    void onState(int state);

    void onClose();
}
