package com.talvefen.sdk.listener;

/**
 * Minimal callback: text messages plus a single completion signal.
 */
public interface SimpleListener {

    void onMessage(String message);

    void onDone();
}
