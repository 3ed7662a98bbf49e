/*
 * Implements press-back-twice-to-exit for one activity. The first back key shows a toast and opens
 * a 2000 ms window, and a second back key inside that window finishes the activity; ResetToastTask
 * closes the window when it runs out.
 */
package com.talvefen.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talvefen.hmjd.yushun.gasfurnace.R;

public class BackPressExitHandler {
	private final Activity activity;
	private long lastPressTime = 0;
	private Handler handler;
	private Runnable resetTask = new ResetToastTask(this);
	Toast toast;
	boolean toastShown;

	public BackPressExitHandler(Activity activity) {
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void onBackPressed() {
		handleKeyCode(KeyEvent.KEYCODE_BACK);
	}

	public boolean handleKeyCode(int keyCode) {
		return handleKeyEvent(keyCode, null);
	}

	/**
	 * Any back key returns true so the caller can treat it as consumed, and every other key
	 * returns false with no effect. The toast is built once and then reused.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (toastShown) {
				handler.removeCallbacks(resetTask);
				if (null != toast) toast.cancel();
				activity.finish();
			} else {
				toastShown = true;
				if (null == toast) {
					toast = Toast.makeText(activity, R.string.press_again_to_exit, Toast.LENGTH_LONG);
				}
				toast.show();
				handler.postDelayed(resetTask, 2000);
			}
			return true;
		}
		return false;
	}
}
