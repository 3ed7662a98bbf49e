/*
 * Device API helper bound to the application context, adding an image upload that turns the two
 * Volley callbacks into one SimpleListener.
 */
package com.talvefen.sdk.api.v1.agent;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.DeviceAPIHelper;
import com.talvefen.sdk.listener.SimpleListener;

import java.io.File;

/**
 * 功能描述：获取设备、设置设备的基础数据
 */
public class DeviceAgent extends DeviceAPIHelper {

    public DeviceAgent(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * 上传设备图片
     *
     * @param deviceId 指定设备ID
     * @param file     设备图片
     */
    public void uploadDeviceImage(String deviceId, File file, SimpleListener callback) {
        // Both listeners share the one callback, so a single callback hears either outcome.
        addDeviceImage(deviceId, new DeviceImageErrorListener(this, callback), new DeviceImageSuccessListener(this, callback), file);
    }

}
