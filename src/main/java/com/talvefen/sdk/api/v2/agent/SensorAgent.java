package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

/**
 * The screens' name for the SDK's sensor agent; the requests are the v1 agent's.
 */
public class SensorAgent extends com.talvefen.sdk.api.v1.agent.SensorAgent {

    public SensorAgent(Context context) {
        super(context);
    }
}
