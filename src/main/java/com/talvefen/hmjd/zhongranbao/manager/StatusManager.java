/*
 * Process-wide singleton that calls refresh on every registered listener about every five seconds
 * while at least one listener is registered. The first listener added starts StatusPoller and the
 * timer, and removing the last one stops both. Listeners sit in a copy-on-write list, so adding or
 * removing one during notification does not disturb the loop in progress.
 */
package com.talvefen.hmjd.zhongranbao.manager;

import android.content.Context;
import android.os.CountDownTimer;

import com.talvefen.sdk.smartconfig.StatusPoller;

import java.util.concurrent.CopyOnWriteArrayList;

public class StatusManager {
	private static StatusManager instance = null;
	private static final long DEFAULT_TIME_INTERVAL = 5 * 1000;
	
	private CopyOnWriteArrayList<StatusListener> listeners;
	private Context context;
	private PollTimer timer;

	private StatusManager(Context context){
		this.context = context.getApplicationContext();
		
		listeners = new CopyOnWriteArrayList<>();
		// The countdown length and tick interval are both 5000 ms, so each run ends in onFinish
		// after five seconds.
		timer = new PollTimer(DEFAULT_TIME_INTERVAL, DEFAULT_TIME_INTERVAL);
	}
	
	public synchronized static StatusManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatusManager(context.getApplicationContext());
		}
		return instance;
	}
	
	public void addListener(StatusListener statusListener) {
		// A duplicate listener is ignored, so the start step runs only when the list goes from
		// zero to one.
		if (!listeners.contains(statusListener)) {
			listeners.add(statusListener);
			
			if (listeners.size() == 1) {
				StatusPoller.start(context);
				timer.start();
			}
		}
	}
	
	public void removeListener(StatusListener statusListener) {
		if (listeners.contains(statusListener)) {
			listeners.remove(statusListener);
			
			// Poller and timer stop only when the list becomes empty. Removing a listener that was
			// never added does nothing.
			if (listeners.size() == 0) {
				StatusPoller.stop();
				timer.cancel();
			}
		}
	}
	
	private void notifyListeners() {
		for (StatusListener listener : listeners) {
			listener.refresh();
		}
	}
	
	protected class PollTimer extends CountDownTimer {

		public PollTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			notifyListeners();
			// Restarting from onFinish turns the one-shot countdown into a repeating five-second
			// cycle, which cancel in removeListener ends.
			timer.start();
		}
	}
	
	public interface StatusListener {
		public void refresh();
	}
}
