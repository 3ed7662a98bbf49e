/*
 * Process-wide holder of the signed-in user's state that broadcasts changes through
 * java.util.Observable. At construction it takes the application context, registers itself as its
 * UserAgent's listener and loads the saved user from preferences. fetchUserInfo and refreshToken
 * start requests whose results arrive in OnFetchDataSuccess or OnFetchDataFailed. Observers
 * receive null after logout or clearSession, and a Boolean telling whether a user is resolved
 * after user-info results or clearUser.
 */
package com.talvefen.sdk.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import java.util.Observable;

public class StateObservable extends Observable implements ApiListener {

    // ============================================================================================
    // Variables
    // ============================================================================================

    private static StateObservable instance = null;
    private Context context;
    private User user;
    private UserAgent userAgent;

    // ============================================================================================
    // Methods
    // ============================================================================================

    private StateObservable(Context context) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        userAgent = new UserAgent(context);
        userAgent.registerAPIListener(this);
        loadUser();
    }

    public static synchronized StateObservable getInstance(Context context) {
        if (instance == null) {
            instance = new StateObservable(context.getApplicationContext());
        }
        return instance;
    }

    public void loadUser(){
        user = PreferenceUtil.getUser(context);
    }

    public void fetchUserInfo(){
        // Without a saved token no request is sent and observers hear nothing.
        if(isLoggedIn()) {
            userAgent.getUserInfo();
        }
    }

    public void refreshToken(){
        userAgent.refreshToken();
    }

    public void logout() {
        LogUtil.setToken((String) null);
        PreferenceUtil.clearLogin(context);
        setChanged();
        // A null argument lets observers tell logout apart from the Boolean sent by
        // notifyUserChanged.
        notifyObservers(null);
    }

    public void clearSession() {
        LogUtil.setToken((String) null);
        PreferenceUtil.clearAll(context);
        setChanged();
        notifyObservers(null);
    }

    public boolean isLoggedIn() {
        // Login state comes from the saved token alone, regardless of the in-memory user.
        return !TextUtils.isEmpty(PreferenceUtil.getToken(context));
    }

    public synchronized User getUser() {
        return user;
    }

    public void clearUser(){
        if (user != null) {
            user = null;
        }
        // Observers are told that no user is resolved.
        notifyUserChanged(false);
    }

    private void notifyUserChanged(boolean isUserResolved) {
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers(isUserResolved); // 通知登录状态发生改变
    }

    // ============================================================================================
    // Implemented Interface
    // ============================================================================================

    @Override
    public void OnFetchDataSuccess(int taskId, int responseCode, String responseBody) {
        switch (taskId) {
            case 2106:
                // The local variable shadows the field; when parsing yields null, the field and
                // saved user stay unchanged and observers receive false.
                User user = JSON.parseObject(responseBody, User.class);
                if (user != null) {
                    user.log();
                    this.user = user;
                    PreferenceUtil.saveUser(context, this.user);
                }
                notifyUserChanged(user != null);
                break;
            case 2114:
                // The token is stored in both LogUtil and preferences only when non-empty;
                // observers are not notified either way.
                String accessToken = TokenParser.parseAccessToken(responseBody);
                if (!TextUtils.isEmpty(accessToken)) {
                    LogUtil.setToken(accessToken);
                    PreferenceUtil.saveToken(context, accessToken);
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable error, String errorMsg) {
        switch (taskId) {
            case 2106:
                // Only task 2106 failures reach observers, as an unresolved user; other failed
                // tasks are ignored.
                notifyUserChanged(false);
                break;
            default:
                break;
        }
    }
}
