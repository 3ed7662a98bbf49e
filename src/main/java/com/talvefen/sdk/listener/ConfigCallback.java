package com.talvefen.sdk.listener;

/**
 * Deprecated; HardwareListener is the other callback SmartConfigTask2 accepts.
 */
@Deprecated
public interface ConfigCallback {

    void onStart();

    void onMessage(String message);

    void onSuccess(String data);

    void onTimeout();

    void onFinish();

    void onError(String error);
}
