/*
 * Picks a CommandTask subclass by type code and stamps it with that code through setTaskCode,
 * whose return value the caller receives. Both overloads use the same mapping and differ only in
 * the callback kind passed to the task: the deprecated one takes a ConfigCallback, the other a
 * HardwareListener. Codes 2 to 9 each select their own task class; 0, 1 and any other value fall
 * to ConfigSession.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;

import com.talvefen.sdk.listener.ConfigCallback;
import com.talvefen.sdk.listener.HardwareListener;
import com.talvefen.sdk.command.ProtocolFormat;

/**
 * Maps numeric type codes to CommandTask classes.
 */
public class DeviceFactory {
	/**
	 * TYPE_0 and TYPE_1 have no case of their own, so create builds a ConfigSession for them.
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
		// Unlisted codes end up here, including 10, which DeviceFactoryExt maps to SmntTask;
		// create(ctx, 10, p, cb) yields a ConfigSession tagged with code 10.
		default:
			commandTask = new ConfigSession(context, protocol, callback);
			break;
		}
		return commandTask.setTaskCode(type);
	}

	/**
	 * The mapping matches the deprecated overload case for case, so a change to one has to be made
	 * to both.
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
		default:
			commandTask = new ConfigSession(context, protocol, callback);
			break;
		}
		return commandTask.setTaskCode(type);
	}
}
