package com.talvefen.sdk.listener;

/**
 * onCommand gets an incoming command already split into topic, command and value.
 */
public interface MessageListener {

    void onMessage(String topic);

    void onCommand(String topic, String cmd, String value);


}
