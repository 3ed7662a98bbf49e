/*
 * Runs the broadcast-length set-up on the task's background thread. It starts a repeating
 * UdpClient probe for the device's answer, arms the handler with message 1 after
 * SEND_LIMIT_MILLIS, and sends the encoded stream in passes, posting message 0 after each pass.
 * Sending stops when stopRequested, sendFinished or cancellation is set; the thread then waits on
 * the latch that only finish releases. acquireWakeLock is called first and releaseWakeLock as
 * doInBackground returns.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.Handler;

import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpClient;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Type 6, the AirKiss-style set-up: the password, a random byte and the home SSID go out as the
 * PacketEncoder stream, one datagram per value whose length is the value, pass after pass, while
 * the UDP client waits for the device's answer with its id.
 */
public class ConfigTask extends CommandTask implements UdpClient.UdpListener {

    private static final long SEND_LIMIT_MILLIS = 60 * 1000;

    volatile boolean stopRequested;
    private volatile boolean sendFinished;
    private int passes;
    private UdpClient udpClient;
    private final CountDownLatch done = new CountDownLatch(1);
    private final Handler handler = new SmartConfigHandler(this);

    public ConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public ConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }

    @Override
    protected Void doInBackground(String... params) {
        WakeLockUtil.acquireWakeLock(context);
        publish(String.valueOf(MSG_START));
        String apSsid = params[1];
        String apPassword = params[2];
        // A random value from 0 to 255 goes into the encoding with the SSID and password; the
        // encoder's output is the list of datagram lengths.
        int[] stream = new PacketEncoder((char) new Random().nextInt(256), apSsid, apPassword).getOutput();
        udpClient = new UdpClient(context, getUrlPath(), "SMNT");
        udpClient.setListener(this);
        udpClient.start(5000);
        handler.sendEmptyMessageDelayed(1, SEND_LIMIT_MILLIS);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            InetAddress host = InetAddress.getByName(ApiConfig.getUdpHost());
            // Only the length carries data: each datagram is that many zero bytes from this
            // 512-byte buffer. A value over 512 makes DatagramPacket throw, which ends the task
            // with MSG_ERROR.
            byte[] buffer = new byte[512];
            while (!stopRequested && !sendFinished && !isCancelled()) {
                for (int value : stream) {
                    socket.send(new DatagramPacket(buffer, value, host, ApiConfig.getUdpDevicePort()));
                    // The 2 ms gap spaces the datagrams, so a stream of 100 values takes at least
                    // 200 ms per pass. The stop flags are checked only between passes, but
                    // cancel(true) interrupts this sleep and ends the task quietly.
                    Thread.sleep(2);
                }
                passes++;
                handler.sendEmptyMessage(0);
            }
            // After sending stops, the thread still holds the wake lock and waits here until
            // finish.
            done.await();
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            publish(String.valueOf(MSG_ERROR), e.toString());
        }
        WakeLockUtil.releaseWakeLock();
        return null;
    }

    boolean isSendFinished() {
        return stopRequested;
    }

    /** Stops sending; the answer may still come until the task finishes. */
    void finishSend() {
        sendFinished = true;
        logInfo("send finished after " + passes + " passes");
    }

    /** Tells the screen another pass went out. */
    void publishProgress() {
        publish(String.valueOf(MSG_PROGRESS), "pass " + passes + " sent");
    }

    @Override
    public synchronized void finish() {
        stopRequested = true;
        if (udpClient != null) {
            udpClient.close();
        }
        // Drops the pending time-limit and progress messages so none runs after the task has
        // finished.
        handler.removeCallbacksAndMessages(null);
        cancel(true);
        done.countDown();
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
}
