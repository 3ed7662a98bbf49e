package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.mediatek.elian.ElianNative;
import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * Type 7, AirKiss and 7681 mixed: the AirKiss-style stream of type 6 while the Elian broadcast
 * of the 7681 runs beside it, for whichever module the heater has.
 */
public class MixedConfigTask extends ConfigTask {

    private final ElianNative elian = new ElianNative();

    public MixedConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback callback) {
        super(context, companyInfo, callback);
    }

    public MixedConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener callback) {
        super(context, companyInfo, callback);
    }

    @Override
    protected Void doInBackground(String... params) {
        elian.InitSmartConnection(null, 1, 0);
        elian.StartSmartConnection(params[1], params[2], "", SmartConfigTask.CODE_0);
        return super.doInBackground(params);
    }

    @Override
    public synchronized void finish() {
        elian.StopSmartConnection();
        super.finish();
    }
}
