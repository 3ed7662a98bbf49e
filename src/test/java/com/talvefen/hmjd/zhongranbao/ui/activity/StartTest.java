/*
 * Runs a cold start with no login: the splash shows the app version, hands over to Login after its
 * delay and finishes itself.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.testing.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The start: the application, the splash with the version, then Login when no one is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsTheVersionThenOpensLoginWithoutAStoredToken() throws Exception {
        // A process is created and stopped before anything else, with no login between, so the
        // splash finds no session.
        new AppProcess().stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView version = splash.findViewById(R.id.versionName);
        assertTrue(version.getText().toString().startsWith(splash.getString(R.string.app_about_version_code)));

        // Advancing the main looper by 1500 ms runs the splash's delayed step; a delay longer than
        // that leaves no started activity for the next line.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Login is built from the very intent the splash started.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login_phone_or_email));
    }
}
