package com.talvefen.sdk.api.v1.cancel;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.talvefen.sdk.api.v2.network.NetworkClient;

/**
 * Cancels the SDK's cloud requests still waiting: all of them, or those with a tag.
 */
public class RequestCanceller {

    private final RequestQueue queue;

    public RequestCanceller(Context context) {
        queue = NetworkClient.getInstance(context).getRequestQueue();
    }

    public void cancelAll() {
        queue.cancelAll(new NetworkRequestFilter(this));
    }

    public void cancel(String tag) {
        queue.cancelAll(new TagRequestFilter(this, tag));
    }
}
