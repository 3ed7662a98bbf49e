package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

/**
 * The screens' name for the SDK's data agent; the requests are the v1 agent's.
 */
public class DataAgent extends com.talvefen.sdk.api.v1.agent.DataAgent {

    public DataAgent(Context context) {
        super(context);
    }
}
