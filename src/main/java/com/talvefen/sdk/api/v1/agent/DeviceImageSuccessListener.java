/*
 * Success side of a device image upload: the response object is discarded and only onSuccess is
 * signalled, skipped when no callback was given.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.listener.SimpleListener;
import com.android.volley.Response;

class DeviceImageSuccessListener implements Response.Listener {

    final DeviceAgent agent;

    final SimpleListener callback;

    DeviceImageSuccessListener(DeviceAgent deviceAgent, SimpleListener callback) {
        agent = deviceAgent;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if (null != callback) {
            callback.onSuccess();
        }
    }
}
