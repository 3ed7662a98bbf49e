package com.talvefen.sdk.listener;

/**
 * Progress arrives as a string, not a number.
 */
public interface TaskListener {

    void onStart();

    void onProgress(String progress);

    void onSuccess();

    void onFinish();

    void onError(String error);
}
