package com.talvefen.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

public abstract class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up only after setContentView, and both setup hooks run before the delay
        // starts.
        setContentView(R.layout.splash);
        setupTitle((TextView) findViewById(R.id.title));
        setupLogo((ImageView) findViewById(R.id.logo));

        // Posted on the thread that runs onCreate, so onSplashFinished runs on the UI thread after
        // 1.5 s. It is never cancelled, so it still fires if the activity finishes first.
        new Handler().postDelayed(new SplashTimeoutTask(this), 1500L);
    }

    /**
     * Called once the splash delay has elapsed
     */
    public abstract void onSplashFinished();

    /**
     * Setup title text view
     *
     * @param title the splash title view
     */
    public abstract void setupTitle(TextView title);

    /**
     * setup logo image view
     *
     * @param logo the splash logo view
     */
    public abstract void setupLogo(ImageView logo);

}
