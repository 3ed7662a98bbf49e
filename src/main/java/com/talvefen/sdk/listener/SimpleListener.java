package com.talvefen.sdk.listener;

/**
 * Minimal callback: success, or failure with a message.
 */
public interface SimpleListener {

    void onSuccess();

    void onFailure(String message);
}
