package com.talvefen.sdk.bean;

/**
 * A device found by a scan, keyed by its address; two beans with the same key are the same device.
 */
public class APBean {

    private String displayName;
    private final String key;
    private Object data;

    public APBean(String key) {
        this.key = key;
    }

    public APBean(String displayName, String key, Object data) {
        this.displayName = displayName;
        this.key = key;
        this.data = data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof APBean && key != null && key.equals(((APBean) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
