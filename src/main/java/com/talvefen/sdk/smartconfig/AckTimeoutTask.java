/*
 * Timer task run 4 s after an acknowledgement wait begins. If the owning connection is still
 * CONNECTED and has an ssid and password, it reports the send as done anyway and tears the
 * connection down.
 */
package com.talvefen.sdk.smartconfig;

import android.text.TextUtils;

import com.talvefen.sdk.util.Logger;

import java.util.TimerTask;

/**
 * 硬件回复操作超时，只返回默认的OK，任务已经执行完成
 */
class AckTimeoutTask extends TimerTask {
    final ConnectionTask owner;
    
    AckTimeoutTask(ConnectionTask c) {
        this.owner = c;
    }
    
    @Override
    public void run() {
        if(!owner.state.equals(ConnectionTask.ConnectState.CONNECTED)) {
            return;
        }
        
        if(TextUtils.isEmpty(owner.ssid) || TextUtils.isEmpty(owner.password)) {
            return;
        }

        Logger.d("why app 4s not receive the ok from device, ok any way");
        
        // Reports "ssid,password" with only the password trimmed, e.g. ssid "home" and password "
        // pw " give "home,pw".
        owner.callback.onSent(owner.ssid + "," + owner.password.trim());
        // abortAttempt, called next, sets the state again to PENDING.
        owner.state = ConnectionTask.ConnectState.END;
        owner.abortAttempt();
    }
}
