package com.talvefen.hmjd.zhongranbao.api;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.APIHelper;

/**
 * The heater maker's own cloud calls (40xx): device details, address and the owner's lock.
 */
public class HmjdAgent extends APIHelper {

    public HmjdAgent(Context context) {
        super(context.getApplicationContext());
    }

    public void getDeviceInfos(String deviceId) {
        send(4003, "hmjd/device/info", params("device_id", deviceId));
    }

    public void updateDeviceAddress(String deviceId, String address) {
        send(4004, "hmjd/device/address", params("device_id", deviceId, "device_address", address));
    }

    /** lock 1 locks the device for the users it is shared with, 0 unlocks it. */
    public void lockDevice(String deviceId, int lock) {
        send(4005, "hmjd/device/lock", params("device_id", deviceId, "lock_state", String.valueOf(lock)));
    }
}
