/*
 * Stores app switches as booleans in one private SharedPreferences file. Named helpers for music
 * and vibration wrap getBooleanPref and putBooleanPref, and clearPrefs removes every key in that
 * file.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtil {

    public static final String PREF_NAME = "TALVEFEN-SOCKET";

    public static final String KEY_SWITCH_MUSIC = "switch_music";
    public static final String KEY_SWITCH_VIBRATION = "switch_vibration";
    public static final String KEY_SHOW = "show";


    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void clearPrefs(Context context) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPrefs(context).edit().clear().commit();
    }

    public static boolean isMusicSwitchOn(Context context) {
        return getBooleanPref(context, KEY_SWITCH_MUSIC);
    }

    public static boolean isVibrationSwitchOn(Context context) {
        return getBooleanPref(context, KEY_SWITCH_VIBRATION);
    }

    public static void setMusicSwitch(Context context, boolean on) {
        putBooleanPref(context, KEY_SWITCH_MUSIC, on);
    }

    public static void setVibrationSwitch(Context context, boolean on) {
        putBooleanPref(context, KEY_SWITCH_VIBRATION, on);
    }

    public static boolean getBooleanPref(Context context, String name) {
        // A key never written reads as false, so both switches start off on a fresh install or
        // after clearPrefs.
        return getPrefs(context).getBoolean(name, false);
    }

    public static void putBooleanPref(Context context, String name, boolean on) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean(name, on);
        // commit completes the write before returning, at the cost of blocking the calling thread.
        edit.commit();
    }


}
