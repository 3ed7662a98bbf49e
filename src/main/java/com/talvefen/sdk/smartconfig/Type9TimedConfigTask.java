/*
 * Only two constructors that forward to TimedConfigTask. The 120 s limit, its "timeout" report and
 * the removal of that timer in finish() are all inherited unchanged.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * Type 9: the timed set-up of type 8.
 */
public class Type9TimedConfigTask extends TimedConfigTask {

    public Type9TimedConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public Type9TimedConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }
}
