/*
 * Serializable holder of a device's text fields, each null until set, with a getter and setter for
 * each. DeviceAPIHelper.addDevice reads six of them to send, and editDevice reads only id and
 * title. log writes a one-line summary through Logger.
 */
package com.talvefen.sdk.api.v2.bean;

import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

/**
 * A device as the cloud's device calls (22xx) send and return it.
 */
public class Device implements Serializable {

    private String id;
    private String title;
    private String type;
    private String model;
    private String hardware_version;
    private String product_id;
    private String company_id;
    private String about;
    /**
     * Held as text rather than a boolean.
     */
    private String online;

    /**
     * Leaves every field null, to be filled in by the setters.
     */
    public Device() {
    }

    /** A device that has just answered its set-up: its id and the data of its reply (its version). */
    public Device(String id, String hardwareVersion) {
        // Only the id and hardware version are set; title, type, model and the rest stay null
        // until set.
        this.id = id;
        this.hardware_version = hardwareVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Only id, title, type and online are written, and a null field prints as "null".
     */
    public void log() {
        Logger.log("device id=" + id + " title=" + title + " type=" + type + " online=" + online);
    }
}
