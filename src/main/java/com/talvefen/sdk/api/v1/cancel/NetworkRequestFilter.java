/*
 * Volley request filter that matches every queued request built on BaseRequest, so cancelAll with
 * it drops those and leaves other requests untouched.
 */
package com.talvefen.sdk.api.v1.cancel;

import com.talvefen.sdk.api.v2.network.base.BaseRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 功能描述：处理网络请求的过滤器
 */
class NetworkRequestFilter implements RequestQueue.RequestFilter {

    final RequestCanceller source;

    NetworkRequestFilter(RequestCanceller source) {
        this.source = source;
    }

    @Override
    public boolean apply(Request<?> request) {
        return request instanceof BaseRequest;
    }
}
