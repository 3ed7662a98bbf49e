package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login from its screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private AppProcess process;
    private LoginActivity_ login;

    @Before
    public void open() throws Exception {
        process = new AppProcess();
        process.cloud.addAccount("13800000000", "secret");
        login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    @After
    public void close() {
        process.stop();
    }

    private void submit(String user, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.usernameEdit)).setText(user);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(agreed);
        login.findViewById(R.id.btn_login_phone_or_email).performClick();
    }

    @Test
    public void loginOpensTheMainScreenAndKeepsTheSession() throws Exception {
        submit("13800000000", "secret", true);
        assertTrue(AppProcess.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(StateObservable.getInstance(process.app).isLoggedIn());
    }

    @Test
    public void refusalsShowTheirReason() throws Exception {
        submit("13800000000", "secret", false);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        submit("13800000000", "wrong", true);
        assertTrue(AppProcess.await(() -> login.getString(R.string.username_or_password_error).equals(ShadowToast.getTextOfLatestToast())));

        submit("13900000000", "secret", true);
        assertTrue(AppProcess.await(() -> login.getString(R.string.user_does_not_exist).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!StateObservable.getInstance(process.app).isLoggedIn());
    }
}
