/*
 * Public tool API helper, always built from the caller's application context.
 */
package com.talvefen.sdk.api.v1.agent;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.ToolAPIHelper;

public class ToolAgent extends ToolAPIHelper {

    public ToolAgent(Context context) {
        super(context.getApplicationContext());
    }
}
