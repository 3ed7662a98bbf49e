/*
 * Horizontal LinearLayout row built in code from left to right: an optional icon, a title label,
 * an optional divider, a weighted input field, a summary label and an arrow. The constructor reads
 * every appearance setting from the TipEditText styleable by raw index into fields and recycles
 * the array. It then calls the add* methods, whose call order fixes the order of the children. The
 * public setters and getters reach into those child views afterwards. showBadge is shared state
 * read in onDraw by the Icon and TipLabelView classes to paint a red dot.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.DensityUtil;

/**
 * 带提示信息的输入框
 */
public class TipEditText extends LinearLayout {
	private String titleText;

	private String summaryText;

	private int titleTextSize;

	private int summaryTextSize;

	private int titleColor;

	private int summaryColor;

	private Drawable titleBackground;

	private String hintText;

	private int minHeight;

	/**
	 * Visibility value passed straight to the arrow, defaulting to INVISIBLE; arrowShown false
	 * overrides it.
	 */
	private int arrowVisibility;

	/**
	 * Drives both setEnabled on the input and whether TipInputView handles touches.
	 */
	private boolean inputEnabled;

	/**
	 * 0 means no icon view is created, leaving iconView null.
	 */
	private int iconResId;

	private int inputType;

	private int inputGravity;

	private int arrowResId; // 向右的箭头

	private ImageView iconView, arrowView, dividerView;

	private EditText inputView;

	private TextView titleView, summaryView;

	private boolean dividerShown; // 是否显示分隔符

	/**
	 * Left margin of the title. It also sets the title's background padding (full horizontally,
	 * half vertically) and the summary's side margins (one third).
	 */
	private int titleMargin;

	/**
	 * Any nonzero value installs a LengthFilter of that many characters on the input.
	 */
	private int maxLength; // 0:没有限制

	private int inputColor;

	private int inputTextSize;

	/**
	 * Read in onDraw by Icon and TipLabelView; changed through setShowBadge.
	 */
	private boolean showBadge;// 角标

	/**
	 * In dp; converted with DensityUtil for the arrow margins and the default title margin.
	 */
	private static final int DEFAULT_GAP = 8;

	/**
	 * When false the arrow is INVISIBLE whatever arrowVisibility says; INVISIBLE still keeps the
	 * arrow's space in the row.
	 */
	private boolean arrowShown;

	public TipEditText(Context context) {
		this(context, null);
	}

	public TipEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TipEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by numeric index, so each index must match the position of its
		// attribute in the TipEditText styleable; reordering the declared attrs changes what these
		// reads return.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TipEditText);
		titleText = array.getString(18);
		summaryText = array.getString(14);
		titleTextSize = array.getDimensionPixelSize(22, getDefaultTitleSize());
		// The summary falls back to the title's default size and color, not to defaults of its
		// own.
		summaryTextSize = array.getDimensionPixelSize(16, getDefaultTitleSize());
		titleColor = array.getColor(21, getDefaultTitleColor());
		summaryColor = array.getColor(15, getDefaultTitleColor());
		titleBackground = array.getDrawable(19);
		hintText = array.getString(4);
		arrowVisibility = array.getInt(17, View.INVISIBLE);
		inputEnabled = array.getBoolean(3, true);
		iconResId = array.getResourceId(24, 0);
		inputType = array.getInt(2, EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
		minHeight = array.getDimensionPixelSize(1, getDefaultMinHeight());
		inputGravity = array.getInt(6, Gravity.START | Gravity.CENTER_VERTICAL);
		arrowResId = array.getResourceId(13, R.drawable.icon_arrow_right);
		titleMargin = array.getDimensionPixelSize(12, getDefaultTitleMargin());
		maxLength = array.getInt(11, 0);
		inputColor = array.getInt(8, getColorValue(R.color.text_grey_normal));
		inputTextSize = array.getDimensionPixelSize(9, getDimensionValue(R.dimen.H_title));
		arrowShown = array.getBoolean(25, true);
		dividerShown = array.getBoolean(20, false);
		// Recycled before the add* calls, which use only the copied fields.
		array.recycle();

		// Each add* call appends a child, so their order here is the row's left-to-right order.
		setMinimumHeight(minHeight);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		addIconView();
		addTitleView();
		addDividerView();
		addInputView();
		addSummaryView();
		addArrowView();
	}

	/**
	 * 设置title的状态
	 */
	public void setTitleActive(boolean active) {
		// Active shows text_color_2; inactive restores the configured titleColor.
		titleView.setTextColor(active ? getColorValue(R.color.text_color_2) : titleColor);
	}

	private int getDefaultMinHeight() {
		return getResources().getDimensionPixelSize(R.dimen.girdle_min_h);
	}

	/**
	 * With iconResId 0 no icon is created and iconView stays null, so setShowBadge requires a
	 * configured icon.
	 */
	private void addIconView() {
		if (iconView == null && iconResId != 0) {
			// Uses the Icon subclass so a badge dot can be drawn over the image.
			iconView = new Icon(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			iconView.setLayoutParams(params);
			iconView.setImageResource(iconResId);
			iconView.setScaleType(ScaleType.CENTER_INSIDE);
			addView(iconView);
		}
	}

	/**
	 * 标签
	 */
	private void addTitleView() {
		if (titleView == null) {
			titleView = new AppCompatTextView(getContext());
			// Pixel units, since the size was read with getDimensionPixelSize.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			titleView.setTextColor(titleColor);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = titleMargin;
			titleView.setEnabled(false);
			titleView.setGravity(Gravity.CENTER);
			titleView.setLayoutParams(params);
			titleView.setText(titleText);
			// A background adds padding of titleMargin horizontally and half of it vertically; a
			// titleMargin of 24 px gives padding 24, 12, 24, 12.
			if (titleBackground != null) {
				// setBackground exists from API 16; older releases need setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					titleView.setBackground(titleBackground);
				} else {
					titleView.setBackgroundDrawable(titleBackground);
				}
				titleView.setPadding(titleMargin, titleMargin / 2, titleMargin, titleMargin / 2);
			}
		}

		addView(titleView);
	}

	/**
	 * Built only when dividerShown is set. It is a 1 px wide line filling the row's height minus
	 * gap_grade_3 above and below, with gap_grade_2 on each side.
	 */
	private void addDividerView() {
		if (dividerShown && dividerView == null) {
			dividerView = new ImageView(getContext());
			int interval = getContext().getResources().getDimensionPixelSize(R.dimen.gap_grade_3);
			int interval1 = getContext().getResources().getDimensionPixelSize(R.dimen.gap_grade_2);
			LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
			params.rightMargin = params.leftMargin = interval1;
			params.topMargin = params.bottomMargin = interval;
			dividerView.setLayoutParams(params);
			dividerView.setBackgroundResource(R.color.line);
			dividerView.setScaleType(ScaleType.CENTER_INSIDE);
			addView(dividerView);
		}
	}

	/**
	 * Added after the weighted input, so it ends up at the right next to the arrow. Its side
	 * margins are a third of titleMargin: 24 px gives 8 px each.
	 */
	private void addSummaryView() {
		if (summaryView == null) {
			summaryView = new AppCompatTextView(getContext());
			summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
			summaryView.setTextColor(summaryColor);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = titleMargin / 3;
			params.rightMargin = titleMargin / 3;
			summaryView.setEnabled(false);
			summaryView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			summaryView.setLayoutParams(params);
			summaryView.setText(summaryText);
		}

		addView(summaryView);
	}

	/**
	 * Weight 1 gives the input all the width the other children leave, pushing the summary and
	 * arrow to the right edge.
	 */
	private void addInputView() {
		if (inputView == null) {
			inputView = new TipInputView(getContext());
			// A transparent background and zero padding replace the default EditText background
			// and insets, so the text lines up with the rest of the row.
			inputView.setBackgroundResource(android.R.color.transparent);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.leftMargin = DensityUtil.dp2px(getContext(), 6);
			inputView.setPadding(0, 0, 0, 0);
			// A disabled input also ignores touches through TipInputView.onTouchEvent.
			inputView.setEnabled(inputEnabled);
			inputView.setLayoutParams(params);
			inputView.setGravity(inputGravity);
			inputView.setHint(hintText);
			inputView.setInputType(inputType);
			inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
			inputView.setTextColor(inputColor);
			// The hint color is always text_grey_hint; no attribute sets it.
			int hintColor = getColorValue(R.color.text_grey_hint);
			inputView.setHintTextColor(hintColor);
			// maxLength 0 leaves the length unlimited; 11 caps the text at 11 characters.
			if (maxLength != 0) {
				inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
		}

		addView(inputView);
	}

	/**
	 * Visibility is set first from arrowVisibility, then forced to INVISIBLE when arrowShown is
	 * false.
	 */
	private void addArrowView() {
		if (arrowView == null) {
			arrowView = new ImageView(getContext());
			arrowView.setImageResource(arrowResId);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// DEFAULT_GAP dp on both sides keeps the arrow clear of the summary and the row edge.
			params.rightMargin = DensityUtil.dp2px(getContext(), DEFAULT_GAP);
			params.leftMargin = DensityUtil.dp2px(getContext(), DEFAULT_GAP);
			arrowView.setLayoutParams(params);
			arrowView.setScaleType(ScaleType.CENTER);
			arrowView.setVisibility(arrowVisibility);
		}
		if (!arrowShown) {
			arrowView.setVisibility(View.INVISIBLE);
		}
		addView(arrowView);
	}

	/**
	 * Null when no icon resource was configured.
	 */
	public ImageView getIconView() {
		return iconView;
	}

	public void setTitle(@StringRes int text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	public void setTitle(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	public void setSummary(String text) {
		if (summaryView != null) {
			summaryView.setText(text);
		}
	}

	/**
	 * Sets only the left drawable and clears the other three. setInputEndDrawable does the same
	 * for the right, so only one side shows at a time.
	 */
	public void setInputStartDrawable(@DrawableRes int resId) {
		Drawable d = getContext().getResources().getDrawable(resId);
		inputView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
	}

	public void setInputEndDrawable(@DrawableRes int resId) {
		Drawable d = getContext().getResources().getDrawable(resId);
		inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
	}

	public void clearInputDrawables() {
		inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public void setInputText(@StringRes int text) {
		inputView.setText(text);
	}

	/**
	 * Takes a color resource, which may be a state list, so the color can follow the input's
	 * states.
	 */
	public void setInputTextColorRes(@ColorRes int color) {
		ColorStateList colorList = getResources().getColorStateList(color);
		inputView.setTextColor(colorList);
	}

	public void setInputTextSizeRes(@DimenRes int size) {
		// Resolved to whole pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second
		// time.
		float textSize = getResources().getDimensionPixelSize(size);
		inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void addInputWatcher(TextWatcher textWatcher) {
		inputView.addTextChangedListener(textWatcher);
	}

	public void setArrowImageRes(@DrawableRes int resId) {
		arrowView.setImageResource(resId);
	}

	public void setInputText(String text) {
		if (inputView != null) {
			inputView.setText(text);
		}
	}

	public void setInputHint(String text) {
		if (inputView != null) {
			inputView.setHint(text);
		}
	}

	public void setInputHintRes(@StringRes int text) {
		if (inputView != null) {
			inputView.setHint(text);
		}
	}

	/**
	 * Unlike getSummaryText, which falls back to an empty string, this falls back to null.
	 */
	public String getInputText() {
		return inputView != null ? inputView.getText().toString() : null;
	}

	/**
	 * Returns the text currently shown, which may differ from the summaryText field after
	 * setSummary.
	 */
	public String getSummaryText() {
		return summaryView != null ? summaryView.getText().toString() : "";
	}

	/**
	 * Only the icon is invalidated, so the dot appears or disappears through Icon.onDraw.
	 */
	public void setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
		iconView.invalidate();
	}

	/**
	 * Text view that draws the same red badge dot as Icon, reading the outer showBadge. Its
	 * constructor widens the right padding by two radii so the text leaves room for the dot.
	 */
	private class TipLabelView extends AppCompatTextView {
		private Paint badgePaint;

		private int log;

		public TipLabelView(Context context) {
			this(context, null);
		}

		public TipLabelView(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public TipLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			// log is the badge radius: 3 dp converted to pixels.
			log = DensityUtil.dp2px(context, 3);

			badgePaint = new Paint();
			badgePaint.setColor(Color.RED);
			badgePaint.setAntiAlias(false);
			badgePaint.setDither(false);

			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + log * 2, getPaddingBottom());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (showBadge) {
				int w = getWidth();
				int h = getHeight();

				// The dot touches the right edge and sits a quarter of the way down: width 100,
				// height 40 and radius 9 give centre (91, 10).
				canvas.drawCircle(w - log, (int) (h * 0.25), log, badgePaint);
			}
		}
	}

	/**
	 * Image view used for the row's icon. It draws a red dot of radius log at its top right while
	 * showBadge is set.
	 */
	public class Icon extends AppCompatImageView {
		private Paint badgePaint;

		private int log;

		public Icon(Context context) {
			super(context);
			log = DensityUtil.dp2px(context, 3);
			badgePaint = new Paint();
			badgePaint.setColor(Color.RED);
			badgePaint.setAntiAlias(false);
			badgePaint.setDither(false);
			// Right padding grows by 1.8 radii, truncated: radius 9 adds 16 px (16.2 truncated).
			setPadding(getPaddingLeft(), getPaddingTop(), (int) (getPaddingRight() + log * 1.8), getPaddingBottom());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (showBadge) {
				int w = getWidth();
				int h = getHeight();
				// The centre is at 27% of the height: height 60 gives y = 16 (16.2 truncated).
				canvas.drawCircle(w - log, (int) (h * 0.27), log, badgePaint);
			}
		}
	};

	/**
	 * Default title margin of DEFAULT_GAP dp; it also sets the summary margins and the title
	 * padding.
	 */
	private int getDefaultTitleMargin() {
		return DensityUtil.dp2px(getContext(), DEFAULT_GAP);
	}

	/**
	 * Default text size for both the title and the summary.
	 */
	private int getDefaultTitleSize() {
		return getContext().getResources().getDimensionPixelSize(R.dimen.G_title);
	}

	/**
	 * EditText that takes no touch events while inputEnabled is false. It returns false, so the
	 * touch is not consumed and can reach the parent row.
	 */
	class TipInputView extends AppCompatEditText {

		public TipInputView(Context context) {
			super(context);
		}

		public TipInputView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public TipInputView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (inputEnabled) {
				return super.onTouchEvent(event);
			}
			return false;
		}
	};

	/**
	 * Default color for both the title and the summary.
	 */
	private int getDefaultTitleColor() {
		return getContext().getResources().getColor(R.color.text_grey_normal);
	}

	/**
	 * 更新Summary内容
	 * 
	 * @param summaryText
	 */
	public void setSummaryText(String summaryText) {
		// Also stores the text in the field, unlike setSummary, which changes only the view.
		this.summaryText = summaryText;
		if (summaryView != null) {
			summaryView.setText(summaryText);
		}
	}

	/**
	 * Both branches call the same getColor(int), so the result does not depend on the API level.
	 */
	private int getColorValue(int resId) {
		int valueColor;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			valueColor = getResources().getColor(resId);
		} else {
			valueColor = getResources().getColor(resId);
		}
		return valueColor;
	}

	/**
	 * Resolves a dimension resource to whole pixels.
	 */
	private int getDimensionValue(int valueSize) {
		int size = getResources().getDimensionPixelSize(valueSize);
		return size;
	}
}
