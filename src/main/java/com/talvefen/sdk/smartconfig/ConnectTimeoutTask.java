/*
 * Timer task run 3 s after startAttempt; if the owner is still CONNECTING, it drops the connection
 * and reports onTimeout to the callback.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.util.Logger;

import java.util.TimerTask;

/**
 * 配置连接超时操作类
 */
class ConnectTimeoutTask extends TimerTask {
    final ConnectionTask owner;
    
    ConnectTimeoutTask(ConnectionTask c) {
        this.owner = c;
    }
    
    @Override
    public void run() {
        // Any other state means the attempt already connected, ended or was aborted, so the
        // timeout does nothing.
        if(!owner.state.equals(ConnectionTask.ConnectState.CONNECTING)) {
            return;
        }

        owner.disconnect();
        Logger.w("connect timeout of 3s, disconnect");
        owner.callback.onTimeout();
    }
}
