package com.talvefen.sdk.api.v2.base;

/**
 * Where the cloud is. The base URL is a setting: the system property talvefen.cloud.url, else
 * the cloud on this machine.
 */
public class ApiConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";

    private static String baseUrl = DEFAULT_BASE_URL;

    public static void init() {
        baseUrl = System.getProperty("talvefen.cloud.url", DEFAULT_BASE_URL);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
