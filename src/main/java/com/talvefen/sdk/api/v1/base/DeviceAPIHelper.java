/*
 * Each method builds its request's parameters and sends them under its own task id, so a screen
 * listening on this helper tells the answers apart by that id. addDeviceImage is the exception: it
 * uploads a file with its own Volley listeners instead.
 */
package com.talvefen.sdk.api.v1.base;

import android.content.Context;

import com.android.volley.Response;
import com.talvefen.sdk.api.v2.bean.Device;

import java.io.File;

/**
 * The device, sharing and bar code requests to the cloud (22xx, 32xx).
 */
public class DeviceAPIHelper extends APIHelper {

    public DeviceAPIHelper(Context context) {
        super(context);
    }

    public void getDeviceList() {
        // No parameters are sent; getDeviceShareAll does the same.
        send(2201, "device/list", params());
    }

    public void addDevice(Device device) {
        // Six fields are read through the device's getters; a field never set is put in the map as
        // null.
        send(2202, "device/add", params("device_id", device.getId(), "title", device.getTitle(), "type", device.getType(),
                "model", device.getModel(), "hardware_version", device.getHardware_version(), "product_id", device.getProduct_id()));
    }

    public void editDevice(Device device) {
        // Only the id and title are sent, so this call renames a device and changes nothing else.
        send(2203, "device/edit", params("device_id", device.getId(), "title", device.getTitle()));
    }

    public void removeDevice(String deviceId) {
        send(2204, "device/remove", params("device_id", deviceId));
    }

    public void getDeviceStatus(String deviceId) {
        send(2206, "device/status", params("device_id", deviceId));
    }

    public void getDeviceShareList(String deviceId) {
        send(2208, "device/share/list", params("device_id", deviceId));
    }

    public void removeDeviceShare(String deviceId, String userId) {
        send(2209, "device/share/remove", params("device_id", deviceId, "user_id", userId));
    }

    public void getDeviceShareAll() {
        send(2210, "device/share/all", params());
    }

    public void getBarcode(String deviceId) {
        // The three bar code calls differ by path and task id: getBarcode asks by device id, while
        // scanBarcode and getBarcodeDeviceInfo ask by the scanned code.
        send(3209, "device/barcode", params("device_id", deviceId));
    }

    public void scanBarcode(String barcode) {
        send(3210, "device/barcode/scan", params("bar_code", barcode));
    }

    public void getBarcodeDeviceInfo(String barcode) {
        send(3211, "device/barcode/info", params("bar_code", barcode));
    }

    public void addDeviceImage(String deviceId, Response.ErrorListener errorListener, Response.Listener listener, File file) {
        // The registered listeners hear nothing of this upload; only the two listeners passed in
        // do.
        upload("device/image", params("device_id", deviceId), file, listener, errorListener);
    }
}
