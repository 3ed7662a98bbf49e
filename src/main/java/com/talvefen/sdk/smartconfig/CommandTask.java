/*
 * Turns a background device exchange into callbacks: the task publishes string codes with
 * publishProgress, and handleProgress routes them to whichever of the ConfigCallback or
 * HardwareListener the constructor received. Device answers are parsed into HardwareCmd objects
 * and collected in cmdList. A MSG_DATA code hands the collected list to the callback and then
 * calls finish(), which subclasses implement. Every log call also publishes a MSG_PROGRESS code
 * carrying the log text.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvefen.sdk.command.ProtocolFormat;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.util.Logger;

import java.util.ArrayList;

/**
 * Background task whose progress values are numeric codes matched against the MSG_ constants,
 * then routed to whichever callback the constructor was given.
 */
public abstract class CommandTask extends com.talvefen.sdk.config.ConfigTask {

	/**
	 * These values are the character codes of '0' to '3' (48 to 51), which is what the case labels
	 * in handleProgress compare against, so each value must stay equal to its label.
	 */
	static final int MSG_START = 48;
	static final int MSG_PROGRESS = 49;
	static final int MSG_DATA = 50;
	static final int MSG_ERROR = 51;
	private int taskCode;
	ConfigCallback cmdCallback;
	HardwareListener statusCallback;
	Context context;
	ProtocolFormat companyInfo;
	boolean verbose;
	ArrayList<HardwareCmd> cmdList;

	@Override
	protected void onProgressUpdate(String[] values){
		handleProgress(values);
	}

	/**
	 * Each constructor sets only one of cmdCallback and statusCallback and leaves the other null,
	 * which is why handleProgress checks for null before every call.
	 */
	public CommandTask(Context context, ProtocolFormat companyInfo, ConfigCallback cmdCallback) {
		this.context = context;
		this.companyInfo = companyInfo;
		this.cmdCallback = cmdCallback;
		this.cmdList = new ArrayList();
	}

	public CommandTask(Context context, ProtocolFormat companyInfo, HardwareListener statusCallback) {
		this.context = context;
		this.companyInfo = companyInfo;
		this.statusCallback = statusCallback;
		this.cmdList = new ArrayList();
	}

	public abstract void finish();

	@Override
	public void stop() {
		finish();
	}

	/** A device's answer by UDP: its command is delivered, other text only logged. */
	final void acceptAnswer(com.talvefen.sdk.protocol.UDPData data) {
		try {
			cmdList.add(parseCmd(data.getData()));
			publish(String.valueOf(MSG_DATA));
		} catch (Exception e) {
			logInfo("not an answer: " + data.getData());
		}
	}

	/** Progress published from the task's handlers. */
	final void publish(String... values) {
		publishProgress(values);
	}

	/**
	 * Ignored unless the task is running. Example: publish("50") parses to 50, which equals '2',
	 * so the collected commands are delivered and finish() is called.
	 */
	protected void handleProgress(String... values) {
		if (getStatus().equals(Status.RUNNING)) {
			switch (Integer.parseInt(values[0])) {
				case '0':
					if (this.statusCallback != null)
						this.statusCallback.onCommandStatus(getTaskCode());
					break;
				// Log lines arrive here as MSG_PROGRESS (49) with their text in values[1], so
				// statusCallback receives them as command results.
				case '1':
					if (this.statusCallback != null)
						this.statusCallback.onCommandResult(getTaskCode(), values[1]);
					break;
				case '2':
					if (this.cmdCallback != null) {
						this.cmdCallback.onSuccess(joinCmdData());
					} else if (this.statusCallback != null) {
						HardwareCmd[] cmdsArray = new HardwareCmd[this.cmdList.size()];
						this.cmdList.toArray(cmdsArray);
						this.statusCallback.onCommandsReceived(getTaskCode(), cmdsArray);
					}

					finish();
					break;
				// Errors reach the callback but do not call finish(); control falls through to the
				// default return, so the task keeps running.
				case '3':
					if (this.cmdCallback != null) {
						this.cmdCallback.onError(values[1]);
					} else if (this.statusCallback != null) {
						this.statusCallback.onCommandError(getTaskCode(), values[1]);
					}
				default:
					return;
			}
		}
	}

	/**
	 * Example: commands (A, x) and (B, y) give "A,x,B,y,", with a comma after every pair. A single
	 * command gives "A,x" and an empty list gives an empty string.
	 */
	String joinCmdData() {
		String result = "";
		if (this.cmdList.size() == 1) {
			result = this.cmdList.get(0).deviceId + "," + this.cmdList.get(0).data;
		} else if (this.cmdList.size() > 1) {
			StringBuffer sb = new StringBuffer();

			for (HardwareCmd cmd: this.cmdList) {
				sb.append(cmd.deviceId);
				sb.append(",");
				sb.append(cmd.data);
				sb.append(",");
			}

			result = sb.toString();
		}

		return result;
	}

	String getUrlPath() {
		String result = "/type/1";
		if ((this.companyInfo != null) && (!TextUtils.isEmpty(this.companyInfo.getPrefix()))) {
			result = "/" + this.companyInfo.getPrefix();
		}
		return result;
	}

	protected void logInfo(String log) {
		Logger.info(log);

		publishProgress(String.valueOf(MSG_PROGRESS), log);
	}

	protected void logDebug(String log) {
		Logger.debug(log);

		publishProgress(String.valueOf(MSG_PROGRESS), log);
	}

	protected void logError(Throwable e) {
		Logger.error(e);

		publishProgress(String.valueOf(MSG_PROGRESS), Logger.getStackTraceString(e));
	}

	/**
	 * Fallback when HardwareCmd.parse returns null: "/abc/" becomes "/abc/1", and splitting gives
	 * ["", "abc", "1"], so the command is built from "abc" and action "1". Input with no slash
	 * throws on cmdAndPara[1].
	 */
	protected HardwareCmd parseCmd(String dataFromOutside) {
		if (dataFromOutside.endsWith("/")) {
			dataFromOutside = dataFromOutside + "1";
		}
		HardwareCmd result = HardwareCmd.parse(dataFromOutside);
		if (result == null) {
			String[] cmdAndPara = dataFromOutside.split("/");
			int splitIndex = dataFromOutside.lastIndexOf("/");
			String splitAction = dataFromOutside.substring(splitIndex + 1).trim();
			result = new HardwareCmd(cmdAndPara[1], "type", "1", splitAction);
		}
		return result;
	}

	public int getTaskCode() {
		return this.taskCode;
	}

	public CommandTask setTaskCode(int taskCode) {
		this.taskCode = taskCode;
		return this;
	}
}
