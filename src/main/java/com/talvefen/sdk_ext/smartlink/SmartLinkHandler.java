/*
 * Dispatches the task's handler messages: what 0 stops the task once it has timed out and
 * otherwise publishes progress, and what 1 sets the task's stopSending flag.
 */
package com.talvefen.sdk_ext.smartlink;

import android.os.Handler;
import android.os.Message;

class SmartLinkHandler extends Handler {


    final SmartLinkTask task;

    SmartLinkHandler(SmartLinkTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (task.isTimeout()) { //time out
                    task.stop();
                } else {
                    task.publishProgress();
                }
                break;
            case 1:
                SmartLinkTask.log(task, "stop send password and ssid");
                task.stopSending = true;
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
