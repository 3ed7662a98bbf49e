/*
 * onPreExecute posts message 0 to TimeoutHandler with a 120 s delay. If the message fires,
 * onTimeout publishes an error and calls finish. finish removes the pending message first, so a
 * task that ended early is never timed out afterwards.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.Handler;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * Type 8: the AirKiss-style set-up with its own time limit: without an answer in 120 s it
 * reports a timeout and ends.
 */
public class TimedConfigTask extends ConfigTask {

    private static final long TIMEOUT_MILLIS = 120 * 1000;

    /**
     * Built with the task, so its timeouts run on the looper of the thread that constructs the
     * task.
     */
    private final Handler timeoutHandler = new TimeoutHandler(this);

    public TimedConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public TimedConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }

    @Override
    protected void onPreExecute() {
        timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT_MILLIS);
    }

    void onTimeout() {
        publish(String.valueOf(MSG_ERROR), "timeout");
        finish();
    }

    @Override
    public synchronized void finish() {
        // Removing the message first keeps a late timeout from publishing after the task has
        // finished.
        timeoutHandler.removeMessages(0);
        super.finish();
    }
}
