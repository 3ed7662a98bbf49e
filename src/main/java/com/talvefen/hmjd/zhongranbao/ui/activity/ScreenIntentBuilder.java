/*
 * Launches one given screen class from a context, using the intent and last options held by the
 * ActivityIntentBuilder base class.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Starts a screen that takes no extras.
 */
public class ScreenIntentBuilder extends ActivityIntentBuilder<ScreenIntentBuilder> {

    ScreenIntentBuilder(Context context, Class<?> screen) {
        super(context, screen);
    }

    @Override
    public void startForResult(int requestCode) {
        // Only an Activity can deliver a result, so from any other context the request code is
        // dropped and the screen starts plainly.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }
}
