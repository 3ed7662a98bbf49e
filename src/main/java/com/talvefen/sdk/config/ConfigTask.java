package com.talvefen.sdk.config;

import android.os.AsyncTask;

/**
 * A device set-up task as the screens hold it: executed with the device SSID, the home SSID, its
 * password and network id; stop() ends it.
 */
public abstract class ConfigTask extends AsyncTask<String, String, Void> {

    public abstract void stop();
}
