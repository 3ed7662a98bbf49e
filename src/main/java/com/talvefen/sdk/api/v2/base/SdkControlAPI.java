package com.talvefen.sdk.api.v2.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talvefen.sdk.api.v2.network.NetworkClient;
import com.talvefen.sdk.api.v2.network.base.BaseRequest;
import com.talvefen.sdk.config.LogUtil;

/**
 * The device controls sent through the cloud.
 */
public class SdkControlAPI {

    /** Drops the controls still waiting for the cloud, before the push connection is made anew. */
    public static void reset() {
        if (LogUtil.getContext() == null) {
            return;
        }
        NetworkClient.getInstance(LogUtil.getContext()).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request instanceof BaseRequest && ((BaseRequest) request).isControl();
            }
        });
    }
}
