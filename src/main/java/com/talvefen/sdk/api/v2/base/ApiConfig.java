package com.talvefen.sdk.api.v2.base;

/**
 * Where the cloud and the push broker are. Both are settings: the system properties
 * talvefen.cloud.url and talvefen.push.url, else the cloud and broker on this machine.
 */
public class ApiConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";

    public static final String DEFAULT_PUSH_URL = "tcp://127.0.0.1:1883";

    private static String baseUrl = DEFAULT_BASE_URL;

    public static void init() {
        baseUrl = System.getProperty("talvefen.cloud.url", DEFAULT_BASE_URL);
    }

    public static String getPushUrl() {
        return System.getProperty("talvefen.push.url", DEFAULT_PUSH_URL);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
