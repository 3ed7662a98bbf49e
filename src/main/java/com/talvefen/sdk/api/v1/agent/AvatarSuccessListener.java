/*
 * Volley success listener for an avatar upload: the response object is ignored and, when a
 * callback was given, only its onSuccess is called.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.listener.SimpleListener;
import com.android.volley.Response;

class AvatarSuccessListener implements Response.Listener {

    final UserAgent agent;

    final SimpleListener callback;

    AvatarSuccessListener(UserAgent userAgent, SimpleListener callback) {
        agent = userAgent;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if (null != callback) {
            callback.onSuccess();
        }
    }
}
