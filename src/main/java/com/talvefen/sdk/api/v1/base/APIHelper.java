/*
 * Subclasses build parameter maps with params and pass them to send, control or upload, which hand
 * them to the NetworkClient singleton. The registered listeners go along with each send or control
 * call, so every registered listener hears every answer and tells them apart by task id. upload
 * and the four-argument send leave the registered listeners out.
 */
package com.talvefen.sdk.api.v1.base;

import android.content.Context;

import com.android.volley.Response;
import com.talvefen.sdk.api.v2.network.NetworkClient;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What every API helper shares: its registered listeners, and sending a request whose answer
 * goes to them under the request's id.
 */
public abstract class APIHelper {

    protected final Context context;
    private final List<ApiListener> listeners = new ArrayList<>();

    protected APIHelper(Context context) {
        this.context = context;
    }

    public void registerAPIListener(ApiListener listener) {
        // Null and an already registered listener are ignored, so one listener never hears the
        // same answer twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterAPIListener(ApiListener listener) {
        listeners.remove(listener);
    }

    /** Alternating names and values. */
    protected static Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Names and values are read two at a time. A name with no value after it is dropped, so
        // params("a", "1", "b") gives {a=1}. A repeated name keeps its first position but takes
        // the last value.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    protected void send(int taskId, String path, Map<String, String> params) {
        NetworkClient.getInstance(context).post(taskId, path, params, listeners);
    }

    protected void control(int taskId, String path, Map<String, String> params) {
        NetworkClient.getInstance(context).control(taskId, path, params, listeners);
    }

    protected void upload(String path, Map<String, String> params, File file, Response.Listener listener,
                          Response.ErrorListener errorListener) {
        NetworkClient.getInstance(context).upload(path, params, file, listener, errorListener);
    }

    /** Sends to one listener only, as a call that takes its own callback does. */
    protected void send(int taskId, String path, Map<String, String> params, ApiListener callback) {
        // The registered listeners do not hear this answer.
        NetworkClient.getInstance(context).post(taskId, path, params, Collections.singletonList(callback));
    }
}
