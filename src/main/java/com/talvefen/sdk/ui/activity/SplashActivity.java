package com.talvefen.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

public abstract class SplashActivity extends Activity {

    private final Handler handler = new Handler();
    private final Runnable timeout = new SplashTimeoutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up only after setContentView, and both setup hooks run before the delay
        // starts.
        setContentView(R.layout.splash);
        setupTitle((TextView) findViewById(R.id.title));
        setupLogo((ImageView) findViewById(R.id.logo));

        // Posted on the UI thread, so onSplashFinished runs there after 1.5 s unless the activity
        // is destroyed first.
        handler.postDelayed(timeout, 1500L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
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
