/*
 * Message handler for ConfigTask's sending steps: what 0 either finishes sending or reports
 * progress, and what 1 sets the stop flag; other codes are ignored.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

/**
 * 配置任务发送过程的消息处理
 */
class SmartConfigHandler extends Handler {
    final ConfigTask owner;
    
    SmartConfigHandler(ConfigTask configTask) {
        this.owner = configTask;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Once sending is finished, finishSend runs instead of another progress report.
            if (owner.isSendFinished()) {
                owner.finishSend();
                break;
            }
            
            owner.publishProgress();
            break;
        case 1:
            owner.logInfo("stop send password and ssid");
            // Only the flag is set here; nothing else is stopped by this handler.
            owner.stopRequested = true;
            break;
        }
    }
}
