/*
 * Serializable holder pairing a UDP peer address, as ip and port, with a string payload. It has
 * getters, setters and a readable toString, and all fields stay mutable after construction.
 */
package com.talvefen.sdk.protocol;

import java.io.Serializable;

public class UDPData implements Serializable{
    private String ip;
    private int port;
    private String data;

    public UDPData(String ip, int port, String data) {
        this.ip = ip;
        this.port = port;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "address is " + ip + ":" + port + ",data is " + data;
    }
}
