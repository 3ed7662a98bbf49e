/*
 * Subclass of UserItemView that inflates R.layout.item_user_view into itself on the first
 * onFinishInflate. It binds iconView and titleView from userItemImage and userItemText, then calls
 * loadAttributes. The constructor registers the view with its own OnViewChangedNotifier, and
 * onFinishInflate has that notifier call onViewChanged. The static build methods call
 * onFinishInflate directly for views created in code.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserItemView_ extends UserItemView implements OnViewChangedListener {
	/**
	 * Ensures the layout is inflated and the views are bound only on the first onFinishInflate, so
	 * loadAttributes does not read a recycled array.
	 */
	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public UserItemView_(Context context) {
		super(context);
		init_();
	}

	public UserItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	/**
	 * Calls onFinishInflate itself because no inflater will; without it the views stay null.
	 */
	public static UserItemView build(Context context) {
		UserItemView_ i = new UserItemView_(context);
		i.onFinishInflate();
		return i;
	}

	@Override
	public void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.item_user_view, this);
			// API 26 made View.findViewById generic and final, so the view hands on a finder.
			viewHelper.notifyViewChanged(new HasViews() {
				@Override
				public android.view.View findViewById(int id) {
					return UserItemView_.this.findViewById(id);
				}
			});
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in viewHelper as the static current notifier just long enough to register this view,
	 * then restores the previous notifier for other views.
	 */
	private void init_() {
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	public static UserItemView build(Context context, AttributeSet attrs) {
		UserItemView_ i = new UserItemView_(context, attrs);
		i.onFinishInflate();
		return i;
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.iconView = ((ImageView) finder.findViewById(R.id.userItemImage));
		this.titleView = ((TextView) finder.findViewById(R.id.userItemText));
		// Attributes are loaded only after both views are bound, because bind writes to them.
		loadAttributes();
	}
}
