package com.talvefen.sdk.api.v2.base;

/**
 * Where the cloud, the push broker and the devices on the LAN are. All are settings: the system
 * properties talvefen.cloud.url and talvefen.push.url (else the cloud and broker on this
 * machine), talvefen.udp.host (else the LAN broadcast), talvefen.udp.device.port and
 * talvefen.udp.app.port.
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

    /** Where set-up and discovery datagrams go. */
    public static String getUdpHost() {
        return System.getProperty("talvefen.udp.host", "255.255.255.255");
    }

    public static int getUdpDevicePort() {
        return Integer.getInteger("talvefen.udp.device.port", 48899);
    }

    /** Where devices send their answers to the phone. */
    public static int getUdpAppPort() {
        return Integer.getInteger("talvefen.udp.app.port", 48898);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
