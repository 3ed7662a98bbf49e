package com.mediatek.elian;

import com.talvefen.sdk.api.v2.base.ApiConfig;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for MediaTek's Elian smart-connection library (native, not served). Without a radio
 * to encode into, it sends the credentials as a datagram "ELIAN/<auth>/<ssid>/<password>" to the
 * device port of ApiConfig once a second, from Start until Stop.
 */
public class ElianNative {

    private volatile Thread sender;

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return 0;
    }

    public int StartSmartConnection(final String ssid, final String password, String custom, final byte auth) {
        StopSmartConnection();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = ("ELIAN/" + auth + "/" + ssid + "/" + password).getBytes(StandardCharsets.UTF_8);
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    while (sender == Thread.currentThread()) {
                        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ApiConfig.getUdpHost()),
                                ApiConfig.getUdpDevicePort()));
                        Thread.sleep(1000);
                    }
                } catch (Exception ignored) {
                }
            }
        }, "elian");
        sender = thread;
        thread.start();
        return 0;
    }

    public int StopSmartConnection() {
        Thread thread = sender;
        sender = null;
        if (thread != null) {
            thread.interrupt();
        }
        return 0;
    }
}
