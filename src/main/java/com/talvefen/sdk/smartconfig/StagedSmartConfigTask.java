/*
 * Runs one device network setup in the background. It scans repeatedly until access point metadata
 * arrives, starts the ElianNative smart connection with the AP credentials, then blocks until
 * finish is called. Two delayed handler messages drive the later stages: at 12 s a UDP client
 * starts listening, and at 32 s any commands collected from UDP replies are published. The worker
 * waits on mMetaLock during each scan and on mWaitLock for the whole run; finish wakes both after
 * cancelling.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mediatek.elian.ElianNative;
import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpClient;

public class StagedSmartConfigTask extends CommandTask implements UdpClient.UdpListener {

    static final int MSG_FIRST_UDP_TRANSFER = 1;
    static final int MSG_SECOND_UDP_TRANSFER = 2;
    private static final int TIMEOUT_FIRST_UDP_TRANSFER = 12 * 1000; // ms
    private static final int TIMEOUT_SECOND_UDP_TRANSFER = 32 * 1000; // ms

    private ElianNative mElianNative;
    UdpClient mUdpTransfer;

    byte mCodeNone = 0;
    private byte mCodeOne = 1;
    private byte mCodeTwo = 2;
    byte mCodeThree = 3;
    byte mCodeFour = 4;
    private byte mCodeFive = 5;
    byte mCodeSix = 6;
    byte mCodeSeven = 7;
    byte mCodeEight = 8;
    byte mCodeNine = 9;
    // Smart Connection
    private String mDeviceSsid;
    String mApSsid;
    private String mApPassword;
    private String mApNetworkId;
    /**
     * The sentinel -9 means no AP metadata yet. fetchApMeta treats any other value as success, and
     * the value is passed on to StartSmartConnection.
     */
    byte mMetaResult = -9;

    private volatile int mMaxRetries = 3;
    private volatile int mState;
    private Object mWaitLock = new Object();
    private Object mMetaLock = new Object();

    /**
     * Created with the no-argument Handler constructor, so it is bound to the constructing
     * thread's Looper, and the stage messages run there.
     */
    Handler mHandler = new UdpStageHandler(this);

    @Override
    protected Void doInBackground(String... params) {
        return startConfig(params);
    }

    public StagedSmartConfigTask(Context context, ProtocolFormat format, ConfigCallback callback) {
        super(context, format, callback);
    }

    public StagedSmartConfigTask(Context context, ProtocolFormat format, HardwareListener callback) {
        super(context, format, callback);
    }

    /**
     * params must hold the device SSID, AP SSID, AP password and network id, in that order; fewer
     * than four throws ArrayIndexOutOfBoundsException. The wake lock stays held until the wait
     * below ends.
     */
    public Void startConfig(String... params) {
        WakeLockUtil.acquireWakeLock(context);
        publishProgress(String.valueOf(MSG_START));

        mDeviceSsid = params[0];
        mApSsid = params[1];
        mApPassword = params[2];
        mApNetworkId = params[3];

        mElianNative = new ElianNative();
        logInfo("params is mDeviceSSID=" + mDeviceSsid + ",mAPSSID=" + mApSsid + ",mAPPasswd=***"
                + ",mAPNetworkId=" + mApNetworkId + ",CompanyID=" + (companyInfo == null ? "null" : companyInfo.getPrefix()));

        // Start SmartConfig
        startSmartConnection();

        // wait until the task is finished
        if (!isCancelled()) {
            // Skipped once cancelled, because a cancellation through finish has already sent its
            // notifyAll.
            waitForCompletion();
        }

        WakeLockUtil.releaseWakeLock();
        return null;
    }

    private void waitForCompletion() {
        synchronized (mWaitLock) {
            try {
                // Returns when finish calls notifyAll. An interrupt also ends the wait, so the
                // wake lock is still released.
                mWaitLock.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    private void startSmartConnection() {
        // only when successful get the ap meta, can active start the smartconnection
        while (!isCancelled()) {
            if (fetchApMeta()) {
                logInfo("get the ap meta ok");
                break;
            } else {
                logInfo("get the ap meta fail, sleep 5s retry");
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        if (!isCancelled()) {
            logInfo("===begin to StartSmartConnection");
            mElianNative.InitSmartConnection(null, 1, 0);
            mElianNative.StartSmartConnection(mApSsid, mApPassword, "", mMetaResult);

            // start udp transfer for the timeout
            mHandler.sendEmptyMessageDelayed(MSG_FIRST_UDP_TRANSFER, TIMEOUT_FIRST_UDP_TRANSFER);

            // report the result once the udp replies are collected
            mHandler.sendEmptyMessageDelayed(MSG_SECOND_UDP_TRANSFER, TIMEOUT_SECOND_UDP_TRANSFER);
        }
    }

    @Override
    public synchronized void finish() {
        logInfo("begin to finish the task================");
        // The null checks cover a finish that comes before startConfig has created ElianNative or
        // before the first UDP stage has run.
        if (mElianNative != null) {
            mElianNative.StopSmartConnection();
        }
        if (mUdpTransfer != null) {
            mUdpTransfer.close();
        }
        mHandler.removeMessages(MSG_FIRST_UDP_TRANSFER);
        mHandler.removeMessages(MSG_SECOND_UDP_TRANSFER);
        // Cancelling before the locks are woken means the scan loop and the check after it see
        // isCancelled as true once the scan wait returns.
        cancel(true);

        notifyMetaFinished();
        synchronized (mWaitLock) {
            mWaitLock.notifyAll();
        }
    }

    final void notifyMetaFinished() {
        logInfo("===========getCurrentAPMetaFinish");
        synchronized (mMetaLock) {
            mMetaLock.notifyAll();
        }
    }

    private boolean fetchApMeta() {
        // The wait below ends when notifyMetaFinished runs. finish also calls it, to release a
        // waiting scan.
        WifiScanner.getInstance(context).startScan(new ApMetaListener(this));
        // wait until the scan callback reports the AP meta
        synchronized (mMetaLock) {
            try {
                mMetaLock.wait();
            } catch (InterruptedException e) {
            }
        }
        logInfo("=========" + mMetaResult);
        // A result still at -9 counts as failure and leads to another scan after the pause.
        return mMetaResult != -9;
    }

    @Override
    public void onUdpError() {
        publishProgress(String.valueOf(MSG_ERROR), "onUDPError");
    }

    @Override
    public void onUdpData(UDPData data) {
        logInfo("===onUDPEnd receive data=====" + data);
        String cmd = data.getData();
        if (!TextUtils.isEmpty(cmd)) {
            String url = getUrlPath();
            // Only payloads that contain the task's URL path are parsed. A reply that fails to
            // parse is printed and dropped, so cmdList holds only parsed commands.
            if (cmd.contains(url)) {
                logInfo("===onUDPEnd receive useful data=====" + cmd);
                try {
                    cmdList.add(parseCmd(cmd));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLogMessage(String resultMsg) {

        logInfo(resultMsg);

    }
}
