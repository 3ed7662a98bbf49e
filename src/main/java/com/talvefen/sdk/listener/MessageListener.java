package com.talvefen.sdk.listener;

/**
 * The result of a login: the user id, the user data and the token on success, the cloud's answer
 * (or the network error) on failure.
 */
public interface MessageListener {

    void onLoginSuccess(String userId, String userData, String token);

    void onLoginFailed(String response);
}
