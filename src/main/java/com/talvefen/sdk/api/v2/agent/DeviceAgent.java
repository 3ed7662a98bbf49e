package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

/**
 * The screens' name for the SDK's device agent; the requests are the v1 agent's.
 */
public class DeviceAgent extends com.talvefen.sdk.api.v1.agent.DeviceAgent {

    public DeviceAgent(Context context) {
        super(context);
    }
}
