/*
 * Message handler for SmntTask: what 0 either arms the acknowledgement timeout or aborts the
 * attempt, and what 1 stops sending.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

/**
 * SMNT配置任务停止发送的消息处理
 */
class SmntTaskHandler extends Handler {
    final SmntTask owner;
    
    SmntTaskHandler(SmntTask smntTask) {
        this.owner = smntTask;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                // While an acknowledgement is still expected, the 4 s wait is armed instead of
                // aborting.
                if(owner.isAckPending()) {
                    owner.scheduleAckTimeout();
                    break;
                }
                
                owner.abortAttempt();
                break;
                
            case 1:
                // The inner connection is aborted and MSG_DATA is published as progress only when
                // commands are queued.
                if(owner.cmdList.size() > 0) {
                    if(owner.connectionTask != null) {
                        owner.connectionTask.abortAttempt();
                    }
                    
                    // Send password and ssid finished.
                    owner.publishProgress(String.valueOf(CommandTask.MSG_DATA));
                }
                // Logging and setting the stop flag happen whether or not commands were queued.
                owner.logInfo("stop send password and ssid");
                owner.stopRequested = true;
                break;
        }
    }
}
