package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.UserAPIHelper;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

/**
 * The account calls the screens make; the requests are UserAPIHelper's.
 */
public class UserAgent extends UserAPIHelper {

    public UserAgent(Context context) {
        super(context.getApplicationContext());
    }

    public void login(String userName, String password, MessageListener callback) {
        login(userName, "86", password, callback);
    }

    /** On failure the callback gets the cloud's answer, or null when the cloud was not reached. */
    public void login(String userName, String countryCode, String password, final MessageListener callback) {
        login(userName, password, countryCode, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int taskId, int code, String body) {
                callback.onLoginSuccess(TokenParser.getJsonValue(body, "user_id"), body, TokenParser.parseAccessToken(body));
            }

            @Override
            public void OnFetchDataFailed(int taskId, Throwable error, String body) {
                callback.onLoginFailed(body);
            }
        });
    }
}
