/*
 * Starts the task's UDP listener when the delayed message 1 arrives.
 */
package com.talvefen.sdk.smartconfig;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.protocol.UdpClient;

class UdpStartHandler extends Handler {
	final SmartConfigTask owner;

	UdpStartHandler(SmartConfigTask task) {
		owner = task;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				// The client uses the task's URL path and has the task itself as its listener for
				// data, error and log callbacks.
				owner.udpClient = new UdpClient(owner.context, owner.getUrlPath(), "SMNT");
				owner.udpClient.setListener(owner);
				owner.udpClient.start(5000);
				return;
		}
	}
}
