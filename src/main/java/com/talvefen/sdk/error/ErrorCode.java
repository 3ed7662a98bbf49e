/*
 * Integer error codes for timeouts, cancellation and server errors.
 */
package com.talvefen.sdk.error;

public class ErrorCode {

    public static final int CODE_TIMEOUT = 100;
    public static final int CODE_CANCELLED = 101;
    public static final int CODE_SERVER_ERROR = 200;
}
