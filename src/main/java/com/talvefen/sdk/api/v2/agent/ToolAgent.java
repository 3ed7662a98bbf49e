package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

/**
 * The screens' name for the SDK's tool agent; the requests are the v1 agent's.
 */
public class ToolAgent extends com.talvefen.sdk.api.v1.agent.ToolAgent {

    public ToolAgent(Context context) {
        super(context);
    }
}
