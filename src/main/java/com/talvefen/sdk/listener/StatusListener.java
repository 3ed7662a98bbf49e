/*
 * Callback for a task's start, its progress messages and its finish.
 */
package com.talvefen.sdk.listener;

public interface StatusListener {

    void onStart();

    void onMessage(String message);

    void onFinish();


}
