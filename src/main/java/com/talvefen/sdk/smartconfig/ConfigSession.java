/*
 * Runs AP-mode provisioning on the task's background thread. doInBackground builds the Encryptor
 * from the heater's network name, starts an SmntConnectionTask to the heater with the home
 * credentials, then blocks on a latch. Connection success starts a repeating UdpClient probe whose
 * answers go to acceptAnswer, while a timeout or UDP error is published as MSG_ERROR. Only finish
 * releases the latch, after aborting the connection and closing the UDP client.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpClient;
import com.talvefen.sdk.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AP mode (types 0, 1): with the phone on the heater's own network, the credentials go to the
 * heater over TCP, encrypted with a key and IV taken from the heater's network name; then the
 * phone goes back to its home network and waits for the heater's answer by UDP. The heater's
 * address is the setting talvefen.ap.host (else the network's gateway), its port
 * talvefen.ap.port.
 */
public class ConfigSession extends CommandTask implements ConnectionTask.ConnectCallback, UdpClient.UdpListener {

    Encryptor encryptor;
    volatile boolean cancelled;
    String ssid;
    String password;
    private String apNetworkId;
    private SmntConnectionTask connection;
    private UdpClient udpClient;
    private final CountDownLatch done = new CountDownLatch(1);

    static class Encryptor {
        private final byte[] key;
        private final byte[] iv;

        Encryptor(String deviceSsid) throws Exception {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The key is the 16-byte MD5 of the heater's network name, so AES runs with a 128-bit
            // key; the IV is the MD5 of that key. A null name is hashed as the text "null".
            key = md5.digest(String.valueOf(deviceSsid).getBytes(StandardCharsets.UTF_8));
            iv = md5.digest(key);
        }

        String getSendKey() {
            return HexUtil.bytesToHex(key);
        }

        String getSendIv() {
            return HexUtil.bytesToHex(iv);
        }

        /** Base64 of AES-CBC over "cmd,ssid,password". */
        String encrypt(String cmd, String ssid, String password) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                byte[] plain = (cmd + "," + ssid + "," + password).getBytes(StandardCharsets.UTF_8);
                // NO_WRAP keeps the Base64 on one line; any cipher failure makes the method return
                // null instead of throwing.
                return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public ConfigSession(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public ConfigSession(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }

    @Override
    protected Void doInBackground(String... params) {
        publish(String.valueOf(MSG_START));
        // params holds, in order, the heater's network name, the home SSID, the home password and
        // the home network id.
        ssid = params[1];
        password = params[2];
        apNetworkId = params[3];
        try {
            encryptor = new Encryptor(params[0]);
            // The port comes from the system property talvefen.ap.port, or 8899 when it is unset
            // or not a number.
            connection = new SmntConnectionTask(this, apHost(), Integer.getInteger("talvefen.ap.port", 8899), this);
            connection.ssid = ssid;
            connection.password = password;
            connection.startAttempt();
            // Blocks the background thread until finish counts the latch down; an interrupt from
            // cancel(true) ends the wait quietly.
            done.await();
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            publish(String.valueOf(MSG_ERROR), e.toString());
        }
        return null;
    }

    private String apHost() {
        String host = System.getProperty("talvefen.ap.host");
        if (host != null) {
            return host;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = wifi.getDhcpInfo().gateway;
        // DhcpInfo stores the address with its first octet in the low byte: gateway 0x0104A8C0
        // gives 192.168.4.1. The mask also removes the sign extension of the top byte.
        return (gateway & 0xFF) + "." + (gateway >> 8 & 0xFF) + "." + (gateway >> 16 & 0xFF) + "." + (gateway >> 24 & 0xFF);
    }

    @Override
    public void onTimeout() {
        publish(String.valueOf(MSG_ERROR), "connect timeout");
    }

    @Override
    public void onSucceeded() {
        onSent(ssid + "," + password);
    }

    /** The heater has the credentials: back to the home network to hear from it there. */
    @Override
    public void onSent(String cmd) {
        logInfo("credentials sent: " + ssid);
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // apNetworkId is parsed as the saved network id; a non-numeric id is only logged, and
            // the UDP wait starts anyway.
            wifi.enableNetwork(Integer.parseInt(apNetworkId), true);
        } catch (Exception e) {
            logInfo("cannot go back to the home network: " + e);
        }
        udpClient = new UdpClient(context, getUrlPath(), "SMNT");
        udpClient.setListener(this);
        udpClient.start(5000);
    }

    @Override
    public void onUdpError() {
        publish(String.valueOf(MSG_ERROR), "onUDPError");
    }

    @Override
    public void onUdpData(UDPData data) {
        acceptAnswer(data);
    }

    @Override
    public void onLogMessage(String message) {
        logInfo(message);
    }

    @Override
    public synchronized void finish() {
        cancelled = true;
        if (connection != null) {
            connection.abortAttempt();
        }
        if (udpClient != null) {
            udpClient.close();
        }
        // Aborting and closing come before the latch is released, so doInBackground returns only
        // after the network work has been told to stop.
        cancel(true);
        done.countDown();
    }
}
