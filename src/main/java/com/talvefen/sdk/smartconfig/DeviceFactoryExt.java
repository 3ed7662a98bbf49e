/*
 * Uses the same type-to-task mapping as DeviceFactory, extended with TYPE_10, which selects
 * SmntTask; every other code behaves the same, and the result is still tagged through setTaskCode.
 * The deprecated overload takes a ConfigCallback, the other a HardwareListener, and the two
 * switches list the same cases.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.command.ProtocolFormat;

public class DeviceFactoryExt {
	/**
	 * Codes 0 and 1, like any value outside 2 to 10, reach the default branch and produce a
	 * ConfigSession.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	
	@Deprecated
	public static CommandTask create(Context context, int type,
			ProtocolFormat protocol, ConfigCallback callback) {
		CommandTask commandTask;
		switch (type) {
		case TYPE_3:
			commandTask = new SmartConfigTask(context, protocol, callback);
			break;
		case TYPE_2:
			commandTask = new Module601ConfigTask(context, protocol, callback);
			break;
		case TYPE_4:
			commandTask = new StagedSmartConfigTask(context, protocol, callback);
			break;
		case TYPE_5:
			commandTask = new Type5StagedConfigTask(context, protocol, callback);
			break;
		case TYPE_6:
				commandTask = new ConfigTask(context, protocol, callback);
			break;
		case TYPE_7:
			commandTask = new MixedConfigTask(context, protocol, callback);
			break;
		case TYPE_8:
			commandTask = new TimedConfigTask(context, protocol, callback);
			break;
		case TYPE_9:
			commandTask = new Type9TimedConfigTask(context, protocol, callback);
			break;
		// This is the only case DeviceFactory lacks; there, code 10 yields a ConfigSession instead
		// of a SmntTask.
		case TYPE_10:
			commandTask = new SmntTask(context, protocol, callback);
			break;
		default:
			commandTask = new ConfigSession(context, protocol, callback);
			break;
		}
		return commandTask.setTaskCode(type);
	}

	/**
	 * This switch repeats the ConfigCallback overload's cases one for one, so a new code has to be
	 * added to both, and to DeviceFactory if that factory should accept it too.
	 */
	public static CommandTask create(Context context, int type,
			ProtocolFormat protocol, HardwareListener callback) {
		CommandTask commandTask;
		switch (type) {
		case TYPE_3:
			commandTask = new SmartConfigTask(context, protocol, callback);
			break;
		case TYPE_2:
			commandTask = new Module601ConfigTask(context, protocol, callback);
			break;
		case TYPE_4:
			commandTask = new StagedSmartConfigTask(context, protocol, callback);
			break;
		case TYPE_5:
			commandTask = new Type5StagedConfigTask(context, protocol, callback);
			break;
		case TYPE_6:
			commandTask = new ConfigTask(context, protocol, callback);
			break;
		case TYPE_7:
			commandTask = new MixedConfigTask(context, protocol, callback);
			break;
		case TYPE_8:
			commandTask = new TimedConfigTask(context, protocol, callback);
			break;
		case TYPE_9:
			commandTask = new Type9TimedConfigTask(context, protocol, callback);
			break;
		case TYPE_10:
			commandTask = new SmntTask(context, protocol, callback);
			break;
		// Negative codes and anything above 10 land here; for example, type 11 gives a
		// ConfigSession whose task code is 11.
		default:
			commandTask = new ConfigSession(context, protocol, callback);
			break;
		}
		return commandTask.setTaskCode(type);
	}
}
