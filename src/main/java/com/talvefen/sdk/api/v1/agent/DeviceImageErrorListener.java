package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.listener.SimpleListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards upload errors to the callback and does nothing when the callback is null.
 */
class DeviceImageErrorListener implements Response.ErrorListener {

    final DeviceAgent agent;

    final SimpleListener callback;

    DeviceImageErrorListener(DeviceAgent deviceAgent, SimpleListener callback) {
        agent = deviceAgent;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback) {
            // The cause's message is passed on; an error without a cause (an HTTP status) passes itself.
            callback.onFailure(error.getCause() != null ? error.getCause().getMessage() : String.valueOf(error));
        }
    }
}
