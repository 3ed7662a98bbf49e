/*
 * Only two constructors that forward to StagedSmartConfigTask. The AP meta scan, the native
 * broadcast and the 12 s and 32 s UDP stages all run unchanged from that parent.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * Type 5: the Elian broadcast of type 4, answers collected between 12 s and 32 s.
 */
public class Type5StagedConfigTask extends StagedSmartConfigTask {

    public Type5StagedConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public Type5StagedConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }
}
