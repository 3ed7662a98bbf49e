/*
 * Turns a raw login response into MessageListener calls: an access token is parsed from the body,
 * and whether one is found decides success or failure. Transport failures map to a fixed network
 * message, and statusCode and errorCode are not consulted in either path.
 */
package com.talvefen.sdk.api.v1.agent;

import android.text.TextUtils;

import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

class LoginResponseListener implements ApiListener {

    final UserAgent agent;

    final MessageListener callback;

    LoginResponseListener(UserAgent userAgent, MessageListener callback) {
        agent = userAgent;
        this.callback = callback;
    }

    @Override
    public void OnFetchDataSuccess(int statusCode, int errorCode, String response) {
        // An empty or null parse result counts as bad credentials, whatever the status.
        String responseStr = TokenParser.parseAccessToken(response);
        if (TextUtils.isEmpty(responseStr)) {
            if (null != callback) {
                callback.onLoginFailed("用户名或者密码错误");
            }
        } else {
            LogUtil.e(responseStr);
            if (null != callback) {
                callback.onLoginSuccess(null, null, responseStr);
            }
        }
    }

    @Override
    public void OnFetchDataFailed(int statusCode, Throwable error, String response) {
        if (null != callback) {
            callback.onLoginFailed("网络错误，请检查网络");
        }
    }
}
