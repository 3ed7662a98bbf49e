package com.talvefen.sdk.api.v1.base;

import android.content.Context;

import com.talvefen.sdk.hardware.HardwareCmd;

/**
 * Commands to a device through the cloud; the device's reply comes back as a control result.
 */
public class SensorAPIHelper extends APIHelper {

    public SensorAPIHelper(Context context) {
        super(context);
    }

    public void controlSensor(HardwareCmd cmd) {
        control(2501, "device/control", params("device_id", cmd.deviceId, "command", cmd.toString()));
    }

    public void controlSensor(String deviceId, int optionCode, String version, String data) {
        controlSensor(new HardwareCmd(deviceId, "S" + optionCode, version, data));
    }
}
