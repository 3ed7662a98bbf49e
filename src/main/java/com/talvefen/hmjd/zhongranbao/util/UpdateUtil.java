/*
 * Starts an app update check through UpdateAgent, passing the context and a true flag.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.content.Context;

import com.talvefen.sdk.api.v2.agent.UpdateAgent;

public class UpdateUtil {

    public static void checkUpdate(Context context) {
        new UpdateAgent(context, true).appUpdate();
    }
}
