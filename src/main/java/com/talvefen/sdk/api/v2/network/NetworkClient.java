package com.talvefen.sdk.api.v2.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.talvefen.sdk.api.v1.cancel.SignUtil;
import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.api.v2.network.base.BaseRequest;
import com.talvefen.sdk.api.v2.network.base.UploadRequest;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends the SDK's requests to the cloud: each carries the app key, the session token, a time
 * stamp and the sign of SignUtil over all of them.
 */
public class NetworkClient {

    private static NetworkClient instance;

    private final Context context;
    private final RequestQueue queue;

    private NetworkClient(Context context) {
        this.context = context;
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized NetworkClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkClient(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public Request<String> post(int taskId, String path, Map<String, String> params, List<ApiListener> listeners) {
        return queue.add(new BaseRequest(taskId, ApiConfig.getBaseUrl() + path, sign(params), listeners));
    }

    /** A device control: the device's reply goes to the listeners' control callbacks. */
    public Request<String> control(int taskId, String path, Map<String, String> params, List<ApiListener> listeners) {
        return queue.add(new BaseRequest(taskId, ApiConfig.getBaseUrl() + path, sign(params), listeners).asControl());
    }

    public Request<String> upload(String path, Map<String, String> params, File file, Response.Listener listener,
                                  Response.ErrorListener errorListener) {
        return queue.add(new UploadRequest(ApiConfig.getBaseUrl() + path, sign(params), file, listener, errorListener));
    }

    private Map<String, String> sign(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                signed.put(entry.getKey(), entry.getValue());
            }
        }
        if (LogUtil.getAppKey() != null) {
            signed.put("appkey", LogUtil.getAppKey());
        }
        String token = LogUtil.getToken(context);
        if (token != null) {
            signed.put("token", token);
        }
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("sign", SignUtil.generateSign(signed, LogUtil.getAppSecret() == null ? "" : LogUtil.getAppSecret()));
        return signed;
    }
}
