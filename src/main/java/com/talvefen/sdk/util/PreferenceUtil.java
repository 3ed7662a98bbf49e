/*
 * Reads and writes one private SharedPreferences file, which prefs opens on each call. The token
 * key is written by both saveToken and saveAccount and read by both getToken and getAccount, so
 * the session and the saved account share it. clearLogin removes the session keys but keeps the
 * name and password, while clearAll and clear wipe the whole file. Every write uses apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.bean.Account;

/**
 * The SDK's one SharedPreferences store: session token, saved account, cached user, Wi-Fi
 * passwords and flags.
 */
public class PreferenceUtil {

    /**
     * Renaming the file or any key below leaves values that are already saved unread.
     */
    private static final String FILE = "talvefen_sdk";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_NAME = "account_user_name";
    private static final String KEY_PASSWD = "account_passwd";
    private static final String KEY_USER_ID = "account_user_id";
    private static final String KEY_USER_DATA = "account_user_data";
    private static final String KEY_FLAG = "account_flag";
    /**
     * A prefix only: the SSID is appended, so each network gets its own key, for example
     * wifi_password_HomeNet.
     */
    private static final String KEY_WIFI = "wifi_password_";
    private static final String KEY_PUSH_CONNECTED = "push_connected";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app's user id.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /** Keeps the account for the login form, and its token as the session token. */
    public static void saveAccount(Context context, Account account) {
        // All six keys are written in one editor and applied together. A null field removes its
        // key, as putString with null does.
        prefs(context).edit()
                .putString(KEY_USER_NAME, account.getUserName())
                .putString(KEY_PASSWD, account.getPasswd())
                .putString(KEY_USER_ID, account.getUserId())
                .putString(KEY_USER_DATA, account.getUserData())
                .putString(KEY_FLAG, account.getFlag())
                .putString(KEY_TOKEN, account.getToken())
                .apply();
    }

    public static Account getAccount(Context context) {
        SharedPreferences p = prefs(context);
        // Always returns an Account, with null fields for keys never saved. The token is passed
        // third, after the name and password.
        return new Account(p.getString(KEY_USER_NAME, null), p.getString(KEY_PASSWD, null), p.getString(KEY_TOKEN, null),
                p.getString(KEY_USER_ID, null), p.getString(KEY_USER_DATA, null), p.getString(KEY_FLAG, null));
    }

    public static void saveUser(Context context, User user) {
        // Stored as fastjson text; a null user writes null, which removes the key.
        prefs(context).edit().putString(KEY_USER, user == null ? null : JSON.toJSONString(user)).apply();
    }

    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Gives null when no user is saved, otherwise fastjson rebuilds the User from the stored
        // text.
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    /** Ends the session: the token and cached user go, the account name stays for the login form. */
    public static void clearLogin(Context context) {
        // Wi-Fi passwords and the push flag are left in place as well.
        prefs(context).edit().remove(KEY_TOKEN).remove(KEY_USER).remove(KEY_USER_ID).remove(KEY_USER_DATA)
                .remove(KEY_FLAG).apply();
    }

    /**
     * Removes every key, including the Wi-Fi passwords and the push flag.
     */
    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void clear(Context context) {
        // Does the same as clearAll.
        clearAll(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as true.
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getWifiPassword(Context context, String ssid) {
        // An SSID with no saved password gives an empty string, not null.
        return prefs(context).getString(KEY_WIFI + ssid, "");
    }

    public static void saveWifiPassword(Context context, String ssid, String password) {
        prefs(context).edit().putString(KEY_WIFI + ssid, password).apply();
    }

    public static void setPushConnected(Context context, boolean connected) {
        // Can be read through getBoolean with the key push_connected, which gives true until this
        // is first called.
        prefs(context).edit().putBoolean(KEY_PUSH_CONNECTED, connected).apply();
    }
}
