package com.talvefen.sdk.client.manager;

import android.content.Context;

/**
 * The SDK's one client manager, held by the device fragments.
 */
public class ClientManager {

    private static ClientManager instance;

    private final Context context;

    private ClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClientManager(context);
        }
        return instance;
    }
}
