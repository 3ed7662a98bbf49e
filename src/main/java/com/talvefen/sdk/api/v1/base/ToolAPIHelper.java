package com.talvefen.sdk.api.v1.base;

import android.content.Context;

/**
 * The cloud's tools: weather (29xx) and feedback.
 */
public class ToolAPIHelper extends APIHelper {

    public ToolAPIHelper(Context context) {
        super(context);
    }

    /** An empty city asks for the weather where the phone is. */
    public void getWeatherDetail(String city) {
        send(2900, "tool/weather", params("city", city));
    }

    public void addSuggestion(String type, String email, String mobile, String content) {
        send(2602, "tool/suggestion", params("type", type, "mobile", mobile, "email", email, "content", content));
    }
}
