/*
 * Runs a provisioning session on the background thread. It scans for access-point metadata,
 * retrying every 5 seconds, then starts ElianNative's smart connection and, 5 seconds later
 * through the handler, a UDP client that listens for device answers. The thread then blocks until
 * finish() stops the native session, closes the client, cancels the task and wakes both wait
 * points.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.Handler;

import com.mediatek.elian.ElianNative;
import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpClient;

public class SmartConfigTask extends CommandTask implements UdpClient.UdpListener {

	public static byte CODE_0 = 0;
	public static byte CODE_1 = 1;
	public static byte CODE_2 = 2;
	public static byte CODE_3 = 3;
	public static byte CODE_4 = 4;
	public static byte CODE_5 = 5;
	public static byte CODE_6 = 6;
	public static byte CODE_7 = 7;
	public static byte CODE_8 = 8;
	public static byte CODE_9 = 9;
	private ElianNative elianNative;
	// -9 means the ap meta has not been received yet
	byte deviceStatus = -9;
	private String deviceSsid;
	String apSsid;
	private String apPassword;
	private String apNetworkId;
	UdpClient udpClient;
	private Object connectLock = new Object();
	private Object udpLock = new Object();
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that constructs this
	 * task, so the task must be created on a thread with a Looper, and the UDP client starts on
	 * that thread.
	 */
	Handler handler = new UdpStartHandler(this);

	public SmartConfigTask(Context context, ProtocolFormat companyInfo, ConfigCallback cmdCallback) {
		super(context, companyInfo, cmdCallback);
	}

	public SmartConfigTask(Context context, ProtocolFormat companyInfo, HardwareListener statusCallback) {
		super(context, companyInfo, statusCallback);
	}

	@Override
	protected Void doInBackground(String... parameters) {
		WakeLockUtil.acquireWakeLock(this.context);
		publishProgress(String.valueOf(MSG_START));
		// Expects at least four parameters, in this order.
		this.deviceSsid = parameters[0];
		this.apSsid = parameters[1];
		this.apPassword = parameters[2];
		this.apNetworkId = parameters[3];
		this.elianNative = new ElianNative();

		logInfo("params is mDeviceSSID=" + this.deviceSsid + ",mAPSSID=" + this.apSsid + ",mAPPasswd=***"
				+ ",mAPNetworkId=" + this.apNetworkId + ",CompanyID=" + (this.companyInfo == null ? "null" : this.companyInfo.getPrefix()));

		startSmartConnection();
		// Checked so that a task already cancelled by finish() does not wait for a notify that was
		// already sent.
		if (!isCancelled()) waitForConnect();

		WakeLockUtil.releaseWakeLock();
		return null;
	}

	// Blocks until finish() releases the lock
	private void waitForConnect() {
		synchronized (this.connectLock) {
			try {
				this.connectLock.wait();
			} catch (InterruptedException ignored) {
			}
		}
	}

	private void startSmartConnection() {
		// Exits when the scan yields metadata, when the task is cancelled, or when the sleep is
		// interrupted, as cancel(true) in finish() does.
		while (!isCancelled()) {
			if (requestApMeta()) {
				logInfo("get the ap meta ok");
				break;
			} else {
				logInfo("get the ap meta fail, sleep 5s retry");
				try {
					Thread.sleep(5000L);
				} catch (InterruptedException ignored) {
					break;
				}
			}
		}

		if (!isCancelled()) {
			logInfo("===begin to StartSmartConnection");
			this.elianNative.InitSmartConnection(null, 1, 0);
			this.elianNative.StartSmartConnection(this.apSsid, this.apPassword, "", this.deviceStatus);

			// Message 1 makes UdpStartHandler create and start the UdpClient 5 seconds after the
			// native session starts.
			this.handler.sendEmptyMessageDelayed(1, 5000L);
		}
	}

	@Override
	public synchronized void finish() {
		logInfo("begin to finish the task================");
		if (this.elianNative != null) {
			this.elianNative.StopSmartConnection();
		}

		if (this.udpClient != null) {
			this.udpClient.close();
		}

		// cancel(true) interrupts the background thread, and the two notifies release whichever of
		// requestApMeta or waitForConnect it is blocked in, so doInBackground can release the wake
		// lock and return.
		cancel(true);
		wakeUdpWaiter();

		synchronized (this.connectLock) {
			this.connectLock.notifyAll();
		}
	}

	final void wakeUdpWaiter() {
		synchronized (this.udpLock) {
			this.udpLock.notifyAll();
		}
	}

	// Waits until the scan callback or finish() wakes this thread
	private boolean requestApMeta() {
		WifiScanner.getInstance(this.context).startScan(new MetaRequest(this));
		synchronized (this.udpLock) {
			try {
				this.udpLock.wait();
			} catch (InterruptedException ignored) {
			}
		}

		// Counts as success only if deviceStatus changed from -9 before this thread was woken.
		return this.deviceStatus != -9;
	}

	@Override
	public void onUdpError() {
		publishProgress(String.valueOf(MSG_ERROR), "onUDPError");
	}

	@Override
	public void onUdpData(UDPData data) {
		try {
			String dataFromOutside = data.getData();
			logInfo("===onUDPEnd receive data=====" + dataFromOutside);
			this.cmdList.add(parseCmd(dataFromOutside));
			// MSG_DATA makes handleProgress deliver every collected command and call finish().
			publishProgress(String.valueOf(MSG_DATA));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLogMessage(String message) {
		logInfo(message);
	}
}
