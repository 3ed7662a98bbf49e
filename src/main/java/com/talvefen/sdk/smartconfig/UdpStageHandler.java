/*
 * Handles the two delayed stage messages of a StagedSmartConfigTask on the handler's thread,
 * reading and replacing the task's package-visible UDP client and command list.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.protocol.UdpClient;

class UdpStageHandler extends Handler {

    final StagedSmartConfigTask task;

    UdpStageHandler(StagedSmartConfigTask task) {
        super();
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case StagedSmartConfigTask.MSG_FIRST_UDP_TRANSFER:

                // Any earlier client is closed before a new one replaces it, so a repeated message
                // still leaves only one open.
                if (task.mUdpTransfer != null) {
                    task.mUdpTransfer.close();
                }
                task.mUdpTransfer = new UdpClient(task.context, task.getUrlPath(), "SMNT", false);
                task.mUdpTransfer.setListener(task);
                task.mUdpTransfer.start(5000);
                break;
            case StagedSmartConfigTask.MSG_SECOND_UDP_TRANSFER:
                // When no commands were collected, nothing is published and the client stays open.
                if (task.cmdList.size() > 0) {
                    if (task.mUdpTransfer != null) {
                        task.mUdpTransfer.close();
                    }
                    task.publish(String.valueOf(CommandTask.MSG_DATA));
                }
                break;
        }
    }
}
