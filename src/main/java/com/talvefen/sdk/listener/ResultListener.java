/*
 * Callback that receives a categorized result with a success flag, a message and data.
 */
package com.talvefen.sdk.listener;

public interface ResultListener {

    void onResult(int category, boolean isSuccess, String message, String data);

    void onMessage(String message);


}
