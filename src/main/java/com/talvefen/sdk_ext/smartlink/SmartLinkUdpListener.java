/*
 * Reacts to UDP packets for a SmartLinkTask and forwards receiver log lines to the task's log. A
 * packet whose data equals the task's randomStr as text sets stopSending and starts an SmntSender.
 * The sender is built from the task's context, key and payload, with the task as its callback.
 */
package com.talvefen.sdk_ext.smartlink;

import android.text.TextUtils;
import com.talvefen.sdk_ext.link.SmntSender;
import com.talvefen.sdk_ext.link.UdpReceiver.UdpEventListener;

class SmartLinkUdpListener implements UdpEventListener {

    final SmartLinkTask task;

    SmartLinkUdpListener(SmartLinkTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {}

    @Override
    public void onUdpReceived(UDPData udpData) {
        SmartLinkTask.log(task, "receive the UDP : " + udpData + ",and random str is " + task.randomStr);
        if (TextUtils.equals(udpData.getData(), String.valueOf(task.randomStr))) {
            // The smntStarted flag means repeated matching packets start only one sender.
            if (!task.smntStarted) {
                SmartLinkTask.log(task, "==begin to send smnt========");
                task.stopSending = true;
                task.smntStarted = true;
                task.smntSender = new SmntSender(task.context, task.getKey(), task.payload.toString());
                task.smntSender.setCallback(task);
                task.smntSender.start();
            }
        }
    }

    @Override
    public void onLog(String logStr) {
        SmartLinkTask.log(task, logStr);
    }
}
