/*
 * Static helpers that read app, process and device facts, check the network and permissions,
 * format times, pick download folders, open finished downloads and keep one network receiver per
 * activity. A context set by init, or by initMainData, is kept in appContext. The methods that
 * take no Context use it, or LogUtil's context until init has run. getVersionName, getAppInfo and
 * getDebugInfo all read packageInfo, and getDebugInfo adds build fields and the process name.
 * registerMainListener and unregisterMainListener share the mainListeners map, so they must be
 * called as a pair on the same activity.
 */
package com.talvefen.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.config.SdkConstants;
import com.talvefen.sdk.user.StateObservable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: process and version information, the keyboard, the network, and times.
 */
public class AppUtils {

    /**
     * The application context, not the activity, so the static field does not hold a screen; null
     * until init runs.
     */
    private static Context appContext;

    public static void init(Context context) {
        // getApplicationContext means that passing an Activity, as initMainData does, still stores
        // the long-lived application context.
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        // Used by every method here that has no Context parameter of its own.
        return appContext != null ? appContext : LogUtil.getContext();
    }

    /**
     * Finds this process by its pid in the running-process list. When the list is unavailable or
     * has no match, it returns the package name, which is also the name of the app's default
     * process.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Flags 0 asks for the basic PackageInfo only. null means the package manager did not know the
     * name, and the callers turn that into an empty version name or code 0.
     */
    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppInfo() {
        PackageInfo info = packageInfo();
        // Gives two lines, for example package a.b with versionName 1.2 and versionCode 12 gives
        // "a.b" and "version 1.2 (12)".
        return context().getPackageName() + "\nversion " + getVersionName() + " (" + (info == null ? 0 : info.versionCode) + ")";
    }

    /**
     * Five lines in all: package, version, Android release with API level, maker and model, then
     * the current process name.
     */
    public static String getDebugInfo() {
        return getAppInfo() + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + Build.MANUFACTURER + " " + Build.MODEL + "\nprocess " + getProcessName(context());
    }

    /**
     * Only the view's window token matters, and the activity only supplies the InputMethodManager.
     * A null view leaves the keyboard as it is.
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks only at the active network: no active network, or one that is still connecting, gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The SSID of the Wi-Fi the phone is on, without quotes, or null. */
    public static String getConnectedSsid(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // The platform reports this placeholder when the SSID cannot be read, so it is treated the
        // same as no Wi-Fi.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return null;
        }
        // The SSID comes back quoted when it is UTF-8 text, so "\"HomeNet\"" becomes HomeNet.
        // Every double quote is removed, including any inside the name.
        return info.getSSID().replace("\"", "");
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also passes when this process itself holds the permission,
        // not only an IPC caller.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** yyyyMMddHHmmss followed by the suffix, as used in file names. */
    public static String formatTime(long millis, String suffix) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII, and the default time zone applies.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis)) + suffix;
    }

    /** A cloud time stamp in seconds as date and time. */
    public static String formatTimestamp(long seconds) {
        // The seconds are multiplied by 1000 in long arithmetic, so large stamps do not overflow
        // int. The default locale and time zone shape the text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** Save folders under external storage: one for app updates, two for images, three for files. */
    public static String getTypeOneSavePath(Context context) {
        // Paths are relative, with the storage root added by the caller. handleDownloadedFile
        // compares savePath with this exact string to choose the install MIME type.
        return "/" + context.getPackageName() + "/apk/";
    }

    public static String getTypeTwoSavePath(Context context) {
        return "/" + context.getPackageName() + "/image/";
    }

    public static String getTypeThreeSavePath(Context context) {
        return "/" + context.getPackageName() + "/file/";
    }

    /**
     * The folder for anything that is not of the three types.
     */
    public static String getDefaultSavePath(Context context) {
        return "/" + context.getPackageName() + "/download/";
    }

    /** Opens a finished download: an update in the folder of type one is installed. */
    public static void handleDownloadedFile(Context context, String savePath, String fileName) {
        try {
            File file = FileReadUtils.getFile(fileName, savePath);
            String type = savePath.equals(getTypeOneSavePath(context)) ? "application/vnd.android.package-archive" : "*/*";
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, from a missing file to no activity able to open it, is logged and not
            // passed on to the caller.
            Logger.w("cannot open the download " + fileName + ": " + e);
        }
    }

    /**
     * Keyed by activity, so unregisterMainListener can find the receiver that registerMainListener
     * added. Registering the same activity again replaces its entry.
     */
    private static final Map<Activity, BroadcastReceiver> mainListeners = new HashMap<>();

    /** A new session: the user's profile is fetched for it. */
    public static void onLoginSuccess(Context context) {
        // Only asks this context's StateObservable for the profile; everything else happens there.
        StateObservable.getInstance(context).fetchUserInfo();
    }

    /** The data the main screen starts from: the SDK's context. */
    public static void initMainData(Activity activity) {
        // Only stores the activity's application context through init.
        init(activity);
    }

    /** While the main screen lives, a network that comes back lets the push check reconnect. */
    public static void registerMainListener(Activity activity) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity broadcasts also arrive when the network is lost. The flag is set
                // only when a network is connected, for the push check to read.
                if (isNetworkConnected(context)) {
                    SdkConstants.pushCheckPending = true;
                }
            }
        };
        // The receiver is registered on the activity, so unregisterMainListener must be called
        // with that same activity before it is destroyed.
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mainListeners.put(activity, receiver);
    }

    public static void unregisterMainListener(Activity activity) {
        // remove takes the entry out of the map, so a second call finds null and does nothing.
        BroadcastReceiver receiver = mainListeners.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
