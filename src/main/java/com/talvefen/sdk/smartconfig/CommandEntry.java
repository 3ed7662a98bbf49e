/*
 * Holds a hardware command's option code and text together with either a CommandCallback or a
 * CommandListener, whichever constructor was used; the other stays null. Entries sort by ascending
 * optionCode.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.command.callback.CommandCallback;
import com.talvefen.sdk.command.callback.CommandListener;
import com.talvefen.sdk.hardware.HardwareCmd;

public class CommandEntry implements Comparable<Object> {
	public int optionCode;
	public String cmdText;
	public CommandCallback callback;
	public CommandListener listener;

	public CommandEntry(HardwareCmd cmd, CommandCallback callback) {
		this.optionCode = cmd.optionCode;
		this.cmdText = cmd.toString();
		this.callback = callback;
	}

	public CommandEntry(HardwareCmd cmd, CommandListener listener) {
		this.optionCode = cmd.optionCode;
		this.cmdText = cmd.toString();
		this.listener = listener;
	}

	@Override
	public int compareTo(Object another) {
		// A null or non-CommandEntry argument throws inside the try and ends up as -1.
		try {
			CommandEntry entry = (CommandEntry) another;
			if (entry.optionCode == optionCode)
				return 0;
			return optionCode > entry.optionCode ? 1 : -1;
		} catch (Exception e) {

		}
		return -1;
	}
}
