package com.talvefen.sdk.config;

import android.content.Context;

import com.talvefen.sdk.callback.ConfigResultCallback;
import com.talvefen.sdk.provider.ConfigProvider;
import com.talvefen.sdk.smartconfig.DeviceFactory;

/**
 * The screens' way to the set-up engine: the engine's task for the type.
 */
public class ConfigTaskFactory {

    public static ConfigTask create(Context context, int type, ConfigProvider provider, ConfigResultCallback callback) {
        return DeviceFactory.create(context, type, provider, callback);
    }
}
