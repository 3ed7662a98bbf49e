package com.talvefen.sdk.volley;

/**
 * Receives the results of cloud requests, each with the request id of the call that made it.
 */
public interface ApiListener {

    void OnFetchDataSuccess(int taskId, int code, String body);

    /** body is the cloud's answer when it answered with an error, else null. */
    void OnFetchDataFailed(int taskId, Throwable error, String body);

    /** The device's answer to a control request (code 2 = command reply). */
    default void onControlSuccess(int taskId, int code, String body) {
    }

    default void onControlFailed(int taskId, int code, String body) {
    }
}
