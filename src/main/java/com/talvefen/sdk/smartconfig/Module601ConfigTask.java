/*
 * Adds no behaviour of its own. Both constructors pass the context, the protocol format and either
 * listener kind straight to ConfigTask, so every step of this set-up runs exactly as that parent
 * class runs it.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * Type 2, the "601" module: it listens to the same AirKiss-style stream as type 6.
 */
public class Module601ConfigTask extends ConfigTask {

    public Module601ConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public Module601ConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }
}
