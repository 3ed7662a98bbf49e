/*
 * Sets up the application object: MultiDex is installed when the base context is attached, then
 * onCreate applies the SDK flags and log credentials in every process. Only when the running
 * process name equals the given string does it also start the SDK client and initialise the API
 * and utility helpers.
 */
package com.talvefen.hmjd.zhongranbao.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.config.SdkConstants;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.Logger;

import java.util.Map;

public class AppApplication extends MultiDexApplication {

    StateObservable sdkClient;

    public static Map<String, Long> timestamps;

    @Override
    public void onCreate() {
        super.onCreate();

        configureSdk();

        // configureSdk runs before this check, so every process gets the flags and log setup, but
        // the client and services start in just the one named process.
        if ("com.talvefen.hmjd.yushun.gasfurnace".equals(AppUtils.getProcessName(this))) {
            startSdkClient();
            initServices();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate or any class outside the main dex is
        // loaded.
        MultiDex.install(this);
    }

    private void startSdkClient() {
        Logger.log("===============");
        // Gets the shared StateObservable for this context and immediately asks it to fetch user
        // info.
        sdkClient = StateObservable.getInstance(this);
        sdkClient.fetchUserInfo();
    }

    private void initServices() {
        ApiConfig.init();
        AppUtils.init(this);
    }

    private void configureSdk() {
        // The SdkConstants flags are set before LogUtil.init, so they are already in place when
        // logging starts.
        SdkConstants.logPullData = false;
        SdkConstants.writeLogFile = true;
        SdkConstants.bindWithServer = false;
        SdkConstants.linkWithServer = false;

        // SDK credentials
        LogUtil.init(this);
        LogUtil.setAppKey("YOUR_APP_KEY");
        LogUtil.setAppSecret("YOUR_APP_SECRET");
    }
}
