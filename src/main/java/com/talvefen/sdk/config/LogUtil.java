package com.talvefen.sdk.config;

import android.content.Context;
import android.util.Log;

import com.talvefen.sdk.util.PreferenceUtil;

/**
 * The SDK's global configuration and log: the application context, the app key and secret, the
 * session token, and the prefixes that commands and device ids carry.
 */
public class LogUtil {

    private static final String TAG = "TalvefenSdk";

    /** Put before a command's wire text when it is sent by push. */
    private static final String COMMAND_PREFIX = "";

    /** Put before a module's mac to make the cloud's device id. */
    private static final String DEVICE_ID_PREFIX = "HMJD";

    private static Context context;

    private static String appKey;

    private static String appSecret;

    private static String token;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setToken(String newToken) {
        token = newToken;
    }

    /** The token in memory, else the one stored by the last login. */
    public static String getToken(Context ctx) {
        if (token == null && ctx != null) {
            token = PreferenceUtil.getToken(ctx);
        }
        return token;
    }

    /** Identifies this app to the heaters on the LAN. */
    public static String getClientKey(Context ctx) {
        return appKey;
    }

    public static String getCommandPrefix() {
        return COMMAND_PREFIX;
    }

    public static String getDeviceIdPrefix(Context ctx) {
        return DEVICE_ID_PREFIX;
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable error) {
        Log.e(TAG, "", error);
    }
}
