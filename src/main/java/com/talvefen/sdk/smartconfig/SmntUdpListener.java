/*
 * UDP listener for SmntTask that compares each received payload with the task's random code.
 */
package com.talvefen.sdk.smartconfig;

import android.text.TextUtils;

import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpServer;

/**
 * 接收UDP返回的数据，判断是否是自己指定的随机数
 */
class SmntUdpListener implements UdpServer.UdpListener {
    final SmntTask owner;
    
    SmntUdpListener(SmntTask smntTask) {
        this.owner = smntTask;
    }
    
	@Override
	public void onOpen() {

	}
	
	@Override
	public void onReceive(UDPData u) {
		owner.logInfo("receive the UDP : " + u + ",and random str is " + owner.randomCode);
		// The payload is compared with the decimal string of randomCode; a match while the task is
		// not cancelled is only logged here.
		if (TextUtils.equals(u.getData(), String.valueOf(owner.randomCode))) {
			if (!owner.cancelled) {
				owner.logInfo("==begin to send smnt========");
			}
		}

	}
}
