/*
 * Supplies the name that the config SDK asks for by returning the activity's companyId as it
 * stands when getDeviceName is called.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.config.DeviceNameProvider;

class ConfigDeviceNameProvider extends DeviceNameProvider {
    final ConfigDeviceActivity activity;

    ConfigDeviceNameProvider(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getDeviceName() {
        return activity.companyId;
    }
}
