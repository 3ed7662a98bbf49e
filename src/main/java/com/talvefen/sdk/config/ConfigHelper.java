package com.talvefen.sdk.config;

import android.content.Context;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * Set-up values the device configuration passes on: the maker's company id.
 */
public class ConfigHelper {

    public static String getConfigValue(Context context) {
        return context.getString(R.string.company_id);
    }
}
