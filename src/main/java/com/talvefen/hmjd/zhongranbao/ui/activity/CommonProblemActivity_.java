/*
 * Builds the common-problems screen in the same order as the other bound screens. The helper and
 * the no-title feature are set before super.onCreate. Then come the activity_help layout, the
 * header and three header click listeners, and finally init and afterViews.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

/**
 * The common problems page with its layout, views and clicks bound.
 */
public final class CommonProblemActivity_ extends CommonProblemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appHelper = ActivityHelper.create(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        bindHeader();
        leftButton.setOnClickListener(new CommonProblemLeftClickListener(this));
        rightText.setOnClickListener(new CommonProblemRightClickListener(this));
        headerTitle.setOnClickListener(new CommonProblemTitleClickListener(this));
        init();
        afterViews();
    }

    /**
     * Returns a ScreenIntentBuilder aimed at this subclass, the one that binds the layout and
     * listeners.
     */
    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, CommonProblemActivity_.class);
    }
}
