/*
 * A plain bean pairing a device id with the id and nickname of one user. Every field starts null
 * and has its own getter and setter.
 */
package com.talvefen.hmjd.zhongranbao.bean;

/**
 * One user a device is shared with (2208).
 */
public class ShareDeviceInfo {

    private String device_id;
    private String user_id;
    private String user_nickname;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
