package com.talvefen.sdk.config;

import com.talvefen.sdk.provider.ConfigProvider;

/**
 * A set-up protocol whose prefix (the reply path, logged as the company id) is a device name a
 * screen gives; none gives the default path.
 */
public class DeviceNameProvider extends ConfigProvider {

    public String getDeviceName() {
        return null;
    }

    @Override
    public String getPrefix() {
        return getDeviceName();
    }
}
