/*
 * Loads the TalvefenSecure native library when the class initializes and exposes its two
 * byte-returning functions.
 */
package com.talvefen.sdk.ndk;

public class JUtils {
    static {
        System.loadLibrary("TalvefenSecure");
    }
    
    public static native byte[] getReallyValue(byte[] value);

    public static native byte[] getStoreAccessValue(String key);
}
