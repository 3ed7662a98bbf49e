package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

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
        leftButton = (ImageButton) findViewById(R.id.left);
        rightText = (TextView) findViewById(R.id.right);
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle2 = (TextView) findViewById(R.id.header_title2);
        headerTitle3 = (TextView) findViewById(R.id.header_title3);
        leftButton.setOnClickListener(new CommonProblemSaveClickListener(this));
        rightText.setOnClickListener(new CommonProblemViewClickListener(this));
        headerTitle.setOnClickListener(new CommonProblemCancelClickListener(this));
        init();
        afterViews();
    }

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, CommonProblemActivity_.class);
    }
}
