package com.talvefen.sdk.net.manager;

import android.content.Context;

/**
 * The SDK's one network manager, held by the control screens.
 */
public class NetManager {

    private static NetManager instance;

    private final Context context;

    private NetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetManager(context);
        }
        return instance;
    }
}
