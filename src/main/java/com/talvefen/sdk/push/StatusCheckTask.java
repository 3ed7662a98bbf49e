/*
 * Restarts the push connection when it has not come up. If the network is connected, a check is
 * pending and the client is not CONNECTED, it clears the stored connected flag and the pending
 * flag and calls SdkControlAPI.reset(). It then disconnects without a callback and connects again
 * with the stored topic and payload.
 */
package com.talvefen.sdk.push;

import com.talvefen.sdk.api.v2.base.SdkControlAPI;
import com.talvefen.sdk.config.SdkConstants;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.PreferenceUtil;

import org.fusesource.mqtt.client.Callback;

class StatusCheckTask implements Runnable {

    final PushClient client;
    final String topic;
    final String payload;

    StatusCheckTask(PushClient _client, String _topic, String _payload) {
        this.client = _client;
        this.topic = _topic;
        this.payload = _payload;
    }

    @Override
    public void run() {
        Logger.info("startPushConnectCheck and my status is " + client.status);

        //推送连接校验
        if (AppUtils.isNetworkConnected(client.context)
                && SdkConstants.pushCheckPending
                && client.status != PushClient.Status.CONNECTED) {
            //校验之前连接不成功，再推送连接初始化
            PreferenceUtil.setPushConnected(client.context, false);
            // Clearing pushCheckPending means later runs do nothing until the flag is set again,
            // so one pending check triggers at most one reconnect.
            SdkConstants.pushCheckPending = false;
            SdkControlAPI.reset();
            client.disconnect((Callback) null);
            client.connect(topic, payload);
        }
    }
}
