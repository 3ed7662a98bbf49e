package com.talvefen.sdk.config;

/**
 * Process-wide SDK switches, set by the application before the client starts.
 */
public class SdkConstants {

    public static boolean logPullData = false;

    public static boolean writeLogFile = false;

    public static boolean bindWithServer = false;

    public static boolean linkWithServer = false;

    public static boolean pushCheckPending = false;
}
