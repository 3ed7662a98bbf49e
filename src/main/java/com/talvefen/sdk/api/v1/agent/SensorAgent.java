/*
 * Sensor API helper exposed publicly, constructed from the application context rather than the
 * caller's own context.
 */
package com.talvefen.sdk.api.v1.agent;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.SensorAPIHelper;

/**
 * 功能描述：获取设备的传感器信息
 */
public class SensorAgent extends SensorAPIHelper {

    public SensorAgent(Context context) {
        super(context.getApplicationContext());
    }

}
