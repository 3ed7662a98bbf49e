/*
 * Shows a full-screen launch screen with the app version, then posts a SplashStartRunnable 1500 ms
 * later; goToNextScreen opens the login or main screen depending on login state and finishes the
 * splash.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.util.AppUtils;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // System bars are hidden before the layout is set.
        hideSystemUi();
        setContentView(R.layout.activity_splash_app);

        TextView versionCode = (TextView) findViewById(R.id.versionName);
        // The label is a string resource prefix followed directly by the version name; no
        // separator is added here.
        versionCode.setText(getString(R.string.app_about_version_code) + AppUtils.getVersionName());

        // The Handler is created in onCreate on the main thread, so the runnable runs on that
        // thread.
        new Handler().postDelayed(new SplashStartRunnable(this), 1500);
    }

    final void goToNextScreen() {
        // Logged-out users go to login and all others to the main screen; finish() then removes
        // the splash so Back cannot return to it.
        if (!StateObservable.getInstance(SplashActivity.this).isLoggedIn())
            LoginActivity_.intentBuilder(SplashActivity.this).start();
        else
            MainActivity_.intentBuilder(SplashActivity.this).start();

        overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
        finish();
    }

    protected void hideSystemUi() {
        // SYSTEM_UI_FLAG_IMMERSIVE exists only from API 19, so older versions keep the default
        // bars; any exception while setting the flags is swallowed and the bars stay visible.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } catch (Exception e) {
            }
        }
    }

}
