package com.talvefen.sdk.api.v2.network.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talvefen.sdk.volley.ApiListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A form-encoded POST to the cloud. The body of the answer goes to the listeners with the request
 * id; an error answer's body goes with the failure. A control request gives the device's reply as a
 * control result first, then the same request result as any other call.
 */
public class BaseRequest extends Request<String> {

    private final int taskId;
    private final Map<String, String> params;
    private final List<ApiListener> listeners;
    private int statusCode;
    private boolean control;

    public BaseRequest(int taskId, String url, Map<String, String> params, List<ApiListener> listeners) {
        super(Method.POST, url, null);
        this.taskId = taskId;
        this.params = params;
        this.listeners = new ArrayList<>(listeners);
        setShouldCache(false);
    }

    public BaseRequest asControl() {
        control = true;
        return this;
    }

    public int getTaskId() {
        return taskId;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String body) {
        for (ApiListener listener : listeners) {
            if (control) {
                listener.onControlSuccess(taskId, 2, body);
            }
            listener.OnFetchDataSuccess(taskId, statusCode, body);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        String body = response == null || response.data == null ? null : new String(response.data, StandardCharsets.UTF_8);
        for (ApiListener listener : listeners) {
            if (control) {
                listener.onControlFailed(taskId, response == null ? 0 : response.statusCode, body);
            }
            listener.OnFetchDataFailed(taskId, error, body);
        }
    }
}
