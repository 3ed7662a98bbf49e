package com.talvefen.sdk.api.v2.base;

/**
 * The SDK's control API: where its commands go when push cannot carry them.
 */
public class SdkControlAPI {

    /** Before the push connection is made anew: the cloud address is read again from its setting. */
    public static void reset() {
        ApiConfig.init();
    }
}
