package com.talvefen.sdk.listener;

/**
 * The push connection's life: started, stopped, reset, and the alias it goes by.
 */
public interface TaskListener {

    void onStarted();

    void onStopped();

    void onReset();

    void onAliasSet(String tag);

    void onAliasUpdate(String tag);
}
