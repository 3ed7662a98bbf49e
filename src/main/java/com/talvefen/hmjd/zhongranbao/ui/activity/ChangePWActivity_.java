/*
 * Builds the change-password screen in a fixed order. The helper and the no-title feature are set
 * before super.onCreate. Then come the layout, the header, the three inputs and the click
 * listeners, including the submit button's. init and afterViews run last.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

/**
 * The change-password screen with its layout, views and clicks bound.
 */
public final class ChangePWActivity_ extends ChangePWActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appHelper = ActivityHelper.create(this);
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        bindHeader();
        // The inputs can only be found after setContentView has inflated the layout.
        oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
        leftButton.setOnClickListener(new ChangePWLeftClickListener(this));
        rightText.setOnClickListener(new ChangePWRightClickListener(this));
        headerTitle.setOnClickListener(new ChangePWTitleClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new ChangePWSubmitClickListener(this));
        // init and afterViews run after every view and listener is bound, so they can use them.
        init();
        afterViews();
    }

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, ChangePWActivity_.class);
    }
}
