/*
 * Volley filter selecting requests whose tag, turned into a string, equals the stored tag; an
 * untagged request compares as the text null, and an Integer tag 5 matches the string 5.
 */
package com.talvefen.sdk.api.v1.cancel;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 功能描述：设置标记的过滤器
 */
class TagRequestFilter implements RequestQueue.RequestFilter {

    final RequestCanceller source;

    final String tag;

    TagRequestFilter(RequestCanceller source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        // 按内容比较标记
        return String.valueOf(request.getTag()).equals(tag);
    }
}
