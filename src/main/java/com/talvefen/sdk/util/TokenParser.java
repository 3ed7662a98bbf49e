package com.talvefen.sdk.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the cloud's response bodies: the error code and message of a refused request, the access
 * token of a login, and any top-level field.
 */
public class TokenParser {

    /** The error code of a body; -1 when there is no body to read (the request never got an answer). */
    public static int getErrorCode(String body) {
        JSONObject json = parse(body);
        if (json == null) {
            return -1;
        }
        Integer code = json.getInteger("error_code");
        return code == null ? 0 : code;
    }

    public static String getErrorMessage(String body) {
        String message = getJsonValue(body, "error_msg");
        return message == null ? "" : message;
    }

    public static String parseAccessToken(String body) {
        return getJsonValue(body, "access_token");
    }

    public static String getJsonValue(String body, String key) {
        JSONObject json = parse(body);
        return json == null ? null : json.getString(key);
    }

    private static JSONObject parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            Object value = JSON.parse(body);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
