package com.talvefen.sdk.listener;

/**
 * Deprecated; HardwareListener is the other callback StagedSmartConfigTask accepts.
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
