/*
 * Serializable holder for a device's id, address, title and lock state as strings. It has plain
 * accessors with no validation, and every field starts as null.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import java.io.Serializable;

public class DeviceInfosBean implements Serializable{
    String device_id;
    String device_address;
    String title;
    String lock_state;

    public String getDevice_address() {
        return device_address;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLock_state() {
        return lock_state;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
