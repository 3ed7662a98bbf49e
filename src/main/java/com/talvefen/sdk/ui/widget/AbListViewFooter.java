/*
 * Builds a list footer from a centered horizontal container holding a progress spinner, hidden at
 * first, and a gray text label. setState switches among four display states by toggling visibility
 * and changing the label text, and it records the state. The container's height can be collapsed
 * to zero, restored to wrap content or set directly, with negative values clamped to zero.
 * footerHeight keeps the height measured once during construction.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

public class AbListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_NO_MORE = 3;
	public final static int STATE_HIDDEN = 4;

	/**
	 * -1 marks that no state has been set yet, since it matches none of the STATE_ constants.
	 */
	protected int state = -1;

	protected Context context;
	protected LinearLayout container;
	protected int footerHeight;
	protected TextView textView;
	protected ProgressBar progressBar;

	/**
	 * Unlike the attribute constructor, this one does not call setState, so state stays -1 and the
	 * label has no text until setState is called.
	 */
	public AbListViewFooter(Context context) {
		super(context);
		init(context);
	}

	public AbListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setState(STATE_NORMAL);
	}

	protected void init(Context context) {
		this.context = context;
		this.container = new LinearLayout(context);
		this.container.setOrientation(HORIZONTAL);
		this.container.setGravity(Gravity.CENTER);
		this.container.setMinimumHeight(ViewUtils.dp(this.context, 100.0F));

		// styles
		this.textView = new TextView(context);
		this.textView.setGravity(Gravity.CENTER_VERTICAL);
		this.setTextColor(Color.rgb(107, 107, 107));
		ViewUtils.setTextSizeSp(this.textView, 30.0F);
		ViewUtils.setPadding(this.container, 0, 10, 0, 10);

		this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
		// The spinner stays hidden except in STATE_LOADING.
		this.progressBar.setVisibility(View.GONE);

		LayoutParams lpProgressBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lpProgressBar.gravity = Gravity.CENTER;
		lpProgressBar.width = ViewUtils.dp(this.context, 50.0F);
		lpProgressBar.height = ViewUtils.dp(this.context, 50.0F);
		lpProgressBar.rightMargin = ViewUtils.dp(this.context, 10.0F);

		this.container.addView(progressBar, lpProgressBar);

		LayoutParams lpTextView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.container.addView(this.textView, lpTextView);

		LayoutParams lpFooter = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(this.container, lpFooter);

		// Measured after every child is added, so the value includes the 100 dp minimum height and
		// the padding; footerHeight is assigned only here and does not follow later changes to
		// text size or content.
		ViewUtils.measure(this);
		footerHeight = this.getMeasuredHeight();
	}

	public void setState(int state) {
		if (state == STATE_NORMAL) {
			this.container.setVisibility(View.VISIBLE);
			this.textView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.textView.setText(R.string.footer_normal);
		} else if (state == STATE_LOADING) {
			this.container.setVisibility(View.VISIBLE);
			this.textView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.textView.setText(R.string.footer_loading);
		} else if (state == STATE_NO_MORE) {
			this.container.setVisibility(View.VISIBLE);
			this.textView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.textView.setText(R.string.footer_no_more);
		} else if (state == STATE_HIDDEN) {
			this.container.setVisibility(View.GONE);
			this.textView.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.textView.setText(R.string.footer_hidden);
		}
		// Any int is stored, even one that matches no constant, and in that case the views keep
		// their previous appearance.
		this.state = state;
	}

	public int getContainerHeight() {
		// Returns the layout height parameter, not a measured size: WRAP_CONTENT (-2) unless
		// hideContainer or setContainerHeight has changed it.
		LayoutParams lp = (LayoutParams) this.container.getLayoutParams();
		return lp.height;
	}

	public void hideContainer() {
		LayoutParams lp = (LayoutParams) this.container.getLayoutParams();
		// hideContainer sets a height of 0 and GONE; showContainer undoes both and restores
		// WRAP_CONTENT.
		lp.height = 0;
		this.container.setLayoutParams(lp);
		this.container.setVisibility(View.GONE);
	}

	public void showContainer() {
		this.container.setVisibility(View.VISIBLE);
		LayoutParams lp = (LayoutParams) this.container.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		this.container.setLayoutParams(lp);
	}

	public void setTextColor(int color) {
		this.textView.setTextColor(color);
	}

	public void setTextSize(int size) {
		this.textView.setTextSize(size);
	}

	@Override
	public void setBackgroundColor(int color) {
		this.container.setBackgroundColor(color);
	}

	public ProgressBar getProgressBar() {
		return this.progressBar;
	}

	public void setProgressDrawable(Drawable drawable) {
		this.progressBar.setIndeterminateDrawable(drawable);
	}

	public int getFooterHeight() {
		return footerHeight;
	}

	public void setContainerHeight(int i) {
		// Negative values are clamped, so -15 becomes 0; this also rules out WRAP_CONTENT and
		// MATCH_PARENT, which are negative constants.
		if (i < 0) {
			i = 0;
		}
		LayoutParams lp = (LayoutParams) this.container.getLayoutParams();
		lp.height = i;
		this.container.setLayoutParams(lp);
	}

	public int getState() {
		return this.state;
	}

}
