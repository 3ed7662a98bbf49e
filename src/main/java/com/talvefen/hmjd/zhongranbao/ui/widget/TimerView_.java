/*
 * Subclass of TimerView that inflates R.layout.item_timer_view into itself once. It binds the
 * child views to TimerView's fields, gives each of the seven timerWeek toggles its own
 * TimerWeekToggleListener, and then calls afterViews. Construction registers this view with its
 * own OnViewChangedNotifier. onFinishInflate, called by the layout inflater or directly by the
 * static build methods, inflates the layout and has that notifier call onViewChanged with a finder
 * over this view's children. Views created in code should go through build so the child fields get
 * filled.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimerView_ extends TimerView implements OnViewChangedListener {
	/**
	 * Ensures the layout is inflated and the views are bound only on the first onFinishInflate,
	 * even if it is called again.
	 */
	private boolean hasInflated = false;
	/**
	 * Per-instance notifier that init_ registers this view with, so onViewChanged is reached only
	 * through this view's own inflation.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public TimerView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public TimerView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	/**
	 * Calls onFinishInflate itself because no inflater will; without it the child fields stay null
	 * and afterViews never runs.
	 */
	public static TimerView build(Context context, AttributeSet attrs) {
		TimerView_ i = new TimerView_(context, attrs);
		i.onFinishInflate();
		return i;
	}

	@Override
	public void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.item_timer_view, this);
			// API 26 made View.findViewById generic and final, so the view hands on a finder.
			viewHelper.notifyViewChanged(new HasViews() {
				@Override
				public android.view.View findViewById(int id) {
					return TimerView_.this.findViewById(id);
				}
			});
		}
		// The superclass hook runs on every call, after binding on the first one.
		super.onFinishInflate();
	}

	/**
	 * replaceNotifier swaps the static current notifier, so the registration lands on viewHelper.
	 * Restoring the previous notifier afterwards keeps other views being built from registering
	 * with this one.
	 */
	private void init_() {
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	public static TimerView build(Context context, AttributeSet attrs, int defStyleAttr) {
		TimerView_ i = new TimerView_(context, attrs, defStyleAttr);
		i.onFinishInflate();
		return i;
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each cast requires the layout's view with that id to have that type; a missing id leaves
		// the field null.
		this.typeView = ((TextView) finder.findViewById(R.id.timerTypeString));
		this.switchView = ((CheckBox) finder.findViewById(R.id.timerSwitch));
		this.timePicker = ((TimePicker) finder.findViewById(R.id.timerPicker));
		this.daysView = ((LinearLayout) finder.findViewById(R.id.timerDays));
		// Each timerWeek toggle gets its own listener instance; ids missing from the layout are
		// skipped.
		View view = finder.findViewById(R.id.timerWeek1);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek2);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek3);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek4);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek5);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek6);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		view = finder.findViewById(R.id.timerWeek7);
		if (view != null) {
			((CompoundButton) view).setOnCheckedChangeListener(new TimerWeekToggleListener(this));
		}
		// Runs last, so it can rely on every field set above.
		this.afterViews();
	}
}
