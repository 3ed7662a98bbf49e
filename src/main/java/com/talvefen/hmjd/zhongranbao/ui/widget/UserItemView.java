/*
 * RelativeLayout row showing an icon and a title from R.layout.item_user_view, set up through the
 * UserItemView styleable attributes. The constructors only obtain the TypedArray. loadAttributes,
 * which runs after the child views are bound, reads the icon, title, tag and color, recycles the
 * array and calls bind. The tag is only stored, for callers to read through getUserTag.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_user_view)
public class UserItemView extends RelativeLayout {

	@ViewById
	ImageView iconView;
	
	@ViewById
	TextView titleView;
	
	int userTag;
	
	String title;
	
	/**图标*/
	int iconRes;

	int textColor;

	/**
	 * Held from construction until loadAttributes recycles it, so loadAttributes must run once,
	 * after the views exist.
	 */
	TypedArray attributes;

	public UserItemView(Context context) {
		super(context);
		attributes = context.obtainStyledAttributes(null, R.styleable.UserItemView);
	}

	public UserItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attributes = context.obtainStyledAttributes(attrs, R.styleable.UserItemView);
	}
	
	@AfterViews
	void loadAttributes(){
		// Raw indices 0 to 3 must match the styleable's attribute order. The icon and tag default
		// to -1 and the color to 0.
		iconRes = attributes.getResourceId(1, -1);
		title = attributes.getString(0);
		userTag = attributes.getInt(2, -1);
		textColor = attributes.getColor(3, 0);
		attributes.recycle();
		bind(iconRes, title);
	}

	public void bind(int iconRes, String titleText) {
		// A non-positive iconRes hides the icon but keeps its space. An empty title, or a color of
		// 0, leaves the layout's own value.
		if (iconRes > 0) {
			iconView.setImageResource(iconRes);
		} else {
			iconView.setVisibility(View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(titleText)){
			titleView.setText(titleText);
		}
		if(textColor != 0){
			titleView.setTextColor(textColor);
		}
	}
	
	/**
	 * 返回标签
	 */
	public int getUserTag() {
		return userTag;
	}
	
	public String getTitle(){
		return title;
	}
}
