/*
 * Keeps one process-wide user session and reports changes to Observers. A UserAgent exists only if
 * a token was stored when the instance was built; fetchUserInfo asks that agent for user data. Its
 * reply arrives in OnFetchDataSuccess, which parses the JSON into currentUser and notifies true,
 * while a failure notifies false.
 */
package com.talvefen.sdk.core.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v1.agent.UserAgent;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.ApiListener;

import java.util.Observable;

public class UserManager extends Observable implements ApiListener {

    private static UserManager instance = null;

    private UserAgent userAgent;

    private User currentUser;

    private Context context;

    private UserManager(Context context) {
        // Without a stored token no user agent is created, so no user info can be fetched
        String token = LogUtil.getToken(context);
        if (TextUtils.isEmpty(token)) {
            currentUser = null;
        } else {
            userAgent = new UserAgent(context);
            userAgent.registerAPIListener(this);
        }
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; later calls ignore the
     * context they pass.
     */
    public static synchronized UserManager getInstance(Context c) {
        if (instance == null) {
            // The application context outlives any caller's component, so the singleton does not
            // pin it.
            instance = new UserManager(c.getApplicationContext());
        }
        return instance;
    }

    public void fetchUserInfo() {
        // Does nothing when no token existed at construction.
        if (userAgent != null)
            userAgent.getUserInfo();
    }

    public void logout() {
        LogUtil.setToken((String)null);
        PreferenceUtil.clear(context);
        setChanged();
        // Observers get null here, unlike the true or false sent by the other notifications.
        notifyObservers(null);
    }

    public boolean isLoggedIn() {
        String token = PreferenceUtil.getToken(context);
        return !TextUtils.isEmpty(token);
    }

    public synchronized User getCurrentUser() {
        return currentUser;
    }

    public void clearUser() {
        if (currentUser != null) {
            currentUser = null;
        }
        notifyUserChanged(true);
    }

    private void notifyUserChanged(boolean success) {
        // Without setChanged, Observable's notifyObservers sends nothing.
        setChanged();
        notifyObservers(success);
    }

    @Override
    public void OnFetchDataSuccess(int what, int status, String message) {
        switch (what) {

            // Only code 1103 is handled; other success codes are ignored.
            case 1103:
                User user = JSON.parseObject(message, User.class);
                user.log();
                currentUser = user;
                notifyUserChanged(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int what, Throwable error, String debugInfo) {
        // Any failure code reports false.
        notifyUserChanged(false);
    }
}
