/*
 * User API helper that wraps the inherited login and avatar upload, turning their ApiListener and
 * Volley callbacks into the SDK's MessageListener and SimpleListener types. The listener objects
 * are created per call, so each request carries its own callback.
 */
package com.talvefen.sdk.api.v1.agent;

import android.app.Activity;
import android.content.Context;

import com.talvefen.sdk.api.v1.base.UserAPIHelper;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.listener.ResultListener;
import com.talvefen.sdk.listener.SimpleListener;

import java.io.File;

/**
 * 功能描述：获取、修改用户的基础信息
 */
public class UserAgent extends UserAPIHelper {

    public UserAgent(Context context) {
        // Storing the application context keeps the agent from holding an Activity alive.
        super(context.getApplicationContext());
    }

    /**
     * QQ登录，当前为空实现
     */
    public void loginQQ(Activity activity, ResultListener listener) {
    }

    /**
     * 使用手机号码登录
     *
     * @param userName 手机号码
     * @param password 密码
     */
    public void login(String userName, String password, MessageListener callback) {
        // Without a country code, login defaults to 86 before delegating.
        login(userName, password, "86", callback);
    }

    /**
     * 使用手机号码登录
     *
     * @param userName    手机号码
     * @param password    密码
     * @param countryCode 国家代码
     */
    public void login(String userName, String password, String countryCode, MessageListener callback) {
        super.login(userName, password, countryCode, new LoginResponseListener(this, callback));
    }

    /**
     * 上传用户头像
     *
     * @param userId   指定用户ID
     * @param file     用户头像文件
     */
    public void uploadAvatar(String userId, File file, SimpleListener callback) {
        // The error listener comes first in the inherited signature, and both listeners share the
        // one callback.
        uploadAvatar(userId, new AvatarErrorListener(this, callback), new AvatarSuccessListener(this, callback), file);
    }
}
