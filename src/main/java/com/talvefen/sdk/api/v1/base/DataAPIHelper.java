package com.talvefen.sdk.api.v1.base;

import android.content.Context;

/**
 * The device data requests; the control screens only register their listener on it.
 */
public class DataAPIHelper extends APIHelper {

    public DataAPIHelper(Context context) {
        super(context);
    }
}
