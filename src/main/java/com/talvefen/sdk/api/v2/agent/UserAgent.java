/*
 * Wraps UserAPIHelper's calls that take an ApiListener or Volley listeners, so screens can pass
 * MessageListener and SimpleListener callbacks instead. Each wrapper turns the raw answer into the
 * callback's terms: a login success becomes user id, body and access token, and an upload error
 * becomes a message.
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.talvefen.sdk.api.v1.base.UserAPIHelper;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.listener.SimpleListener;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;

/**
 * The account calls the screens make; the requests are UserAPIHelper's.
 */
public class UserAgent extends UserAPIHelper {

    public UserAgent(Context context) {
        super(context.getApplicationContext());
    }

    public void login(String userName, String password, MessageListener callback) {
        // The fixed country code "86" is passed.
        login(userName, "86", password, callback);
    }

    /** On failure the callback gets the cloud's answer, or null when the cloud was not reached. */
    public void login(String userName, String countryCode, String password, final MessageListener callback) {
        login(userName, password, countryCode, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int taskId, int code, String body) {
                // The user id and access token are both parsed from the same body, and the body is
                // also passed whole.
                callback.onLoginSuccess(TokenParser.getJsonValue(body, "user_id"), body, TokenParser.parseAccessToken(body));
            }

            @Override
            public void OnFetchDataFailed(int taskId, Throwable error, String body) {
                callback.onLoginFailed(body);
            }
        });
    }

    public void uploadAvatar(File file, SimpleListener callback) {
        // A null user id is passed.
        uploadAvatar(file, null, callback);
    }

    /** The user's new picture; the callback hears of the upload's end. */
    public void uploadAvatar(File file, String userId, final SimpleListener callback) {
        uploadAvatar(userId, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the message of the wrapped cause when there is one, and the error's own
                // string otherwise.
                callback.onFailure(error.getCause() != null ? error.getCause().getMessage() : String.valueOf(error));
            }
        }, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callback.onSuccess();
            }
        }, file);
    }
}
