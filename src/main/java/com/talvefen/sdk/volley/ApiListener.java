package com.talvefen.sdk.volley;

/**
 * Receives the results of cloud requests, each with the request id of the call that made it.
 */
public interface ApiListener {

    void OnFetchDataSuccess(int taskId, int code, String body);

    /** error is null when the cloud answered with an error; body is then its answer. */
    void OnFetchDataFailed(int taskId, Throwable error, String body);

    /** The device's answer to a control request (code 2 = command reply). */
    default void onControlSuccess(int taskId, int code, String body) {
    }

    default void onControlFailed(int taskId, int code, String body) {
    }
}
