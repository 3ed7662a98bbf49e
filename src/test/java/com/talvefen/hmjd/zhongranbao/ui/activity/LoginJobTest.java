/*
 * Drives the login, WeChat sign-in and fast-registration screens in Robolectric against the
 * accounts held by the process's cloud, checking which screen each outcome starts and whether
 * StateObservable reports a session. Screens started for a result are built with started() from
 * the peeked request, and their result is handed back with giveBack(), which consumes that
 * request. Asynchronous replies are awaited through toasts or started activities.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.hmjd.zhongranbao.ui.widget.countryview.CountryActivity;
import com.talvefen.stubs.signin.WechatSignInActivity;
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
    /**
     * Replaced in the WeChat test by a fresh screen after logout.
     */
    private LoginActivity_ login;

    @Before
    public void open() throws Exception {
        process = new AppProcess();
        // The account exists before the login screen is built.
        process.cloud.addAccount("13800000000", "secret");
        login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    @After
    public void close() {
        process.stop();
    }

    /**
     * Fills the fields and taps login in one step. Passing agreed as false exercises the agreement
     * refusal.
     */
    private void submit(String user, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.usernameEdit)).setText(user);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(agreed);
        login.findViewById(R.id.btn_login_phone_or_email).performClick();
    }

    @Test
    public void loginOpensTheMainScreenAndKeepsTheSession() throws Exception {
        submit("13800000000", "secret", true);
        // The start is polled with peek, then taken with get so it is consumed.
        assertTrue(AppProcess.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(StateObservable.getInstance(process.app).isLoggedIn());

        // A second login screen must show the saved username and password from the session.
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("13800000000", ((EditText) again.findViewById(R.id.usernameEdit)).getText().toString());
        EditText password = (EditText) again.findViewById(R.id.pwEdit);
        assertEquals("secret", password.getText().toString());
        // The eye toggle switches the field to HideReturnsTransformationMethod, so the password
        // becomes readable.
        again.findViewById(R.id.iv_see_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
    }

    @Test
    public void refusalsShowTheirReason() throws Exception {
        // The agreement refusal comes without a round trip, so no await is needed.
        submit("13800000000", "secret", false);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        submit("13800000000", "wrong", true);
        assertTrue(AppProcess.await(() -> login.getString(R.string.username_or_password_error).equals(ShadowToast.getTextOfLatestToast())));

        submit("13900000000", "secret", true);
        assertTrue(AppProcess.await(() -> login.getString(R.string.user_does_not_exist).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!StateObservable.getInstance(process.app).isLoggedIn());
    }

    /** Starts what the login screen started, lets it finish, and gives its result back to the login screen. */
    private <T extends Activity> T started(Class<T> type) {
        // Peeks without consuming, so giveBack can later take the same request.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup().get();
    }

    private void giveBack(Activity finished) {
        // Consumes the request and passes the finished screen's result code and intent to the
        // login screen, as a real return would. Call it once per started().
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void theCountryPickedFromTheListIsTheCodeSent() throws Exception {
        // The account is registered with code 852. Without picking that country, the same number
        // is reported as an unknown user.
        process.cloud.addAccount("852", "91234567", "secret");
        submit("91234567", "secret", true);
        assertTrue(AppProcess.await(() -> login.getString(R.string.user_does_not_exist).equals(ShadowToast.getTextOfLatestToast())));

        login.findViewById(R.id.areaCodeTV).performClick();
        CountryActivity countries = started(CountryActivity.class);
        ((EditText) countries.findViewById(R.id.country_et_search)).setText("852");
        ListView list = (ListView) countries.findViewById(R.id.country_lv_list);
        list.performItemClick(null, 0, 0);
        giveBack(countries);
        assertEquals("+852", ((TextView) login.findViewById(R.id.areaCodeTV)).getText().toString());

        submit("91234567", "secret", true);
        assertTrue(AppProcess.await(() -> StateObservable.getInstance(process.app).isLoggedIn()));
    }

    /** Signs in as WeChat's ann_wx and submits the form offered: whether it asked for the phone number. */
    private boolean signInWithWechat(String password) throws Exception {
        login.findViewById(R.id.icon_wechat_login).performClick();
        WechatSignInActivity wechat = started(WechatSignInActivity.class);
        ViewGroup form = (ViewGroup) ((ViewGroup) wechat.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("ann_wx");
        form.getChildAt(1).performClick();
        assertTrue(AppProcess.await(wechat::isFinishing));
        giveBack(wechat);

        LoginOrRegister3PActivity_ account = started(LoginOrRegister3PActivity_.class);
        ((EditText) account.findViewById(R.id.userName3p)).setText("13800000000");
        ((EditText) account.findViewById(R.id.passwd3p)).setText(password);
        account.findViewById(R.id.ok3p).performClick();
        // On a wrong password the account screen reports it and stays open, so the test finishes
        // it itself before giving the result back.
        if (!password.equals("secret")) {
            assertTrue(AppProcess.await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast())));
            account.finish();
        }
        assertTrue(AppProcess.await(account::isFinishing));
        giveBack(account);
        // The return value comes from the 3P screen's username field being shown.
        return account.findViewById(R.id.userName3p).isShown();
    }

    @Test
    public void wechatSignInAfterAFailedBindOffersTheBindAgainThenLogsIn() throws Exception {
        // A failed bind must not remember anything: the second attempt is offered the bind form
        // again and, with the right password, starts MainActivity.
        assertTrue(signInWithWechat("wrong"));
        assertTrue(signInWithWechat("secret"));
        assertEquals(MainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        StateObservable.getInstance(process.app).logout();

        // After logout, a fresh login screen must skip the bind form for the now-bound WeChat user
        // and log in directly.
        login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertFalse(signInWithWechat("secret"));
        assertEquals(MainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StateObservable.getInstance(process.app).isLoggedIn());
    }

    @Test
    public void aNewWechatUserRegistersFastWithAnSmsCodeAndIsSignedIn() throws Exception {
        // The chooser is opened directly with the WeChat name and openid it would otherwise get
        // from the sign-in.
        Intent choose = new Intent(process.app, Register3qorBindChooseActivity_.class)
                .putExtra(Register3qorBindChooseActivity_.EXTRA_NAME, "ann_wx").putExtra(Register3qorBindChooseActivity_.EXTRA_OPENID, "wx-open-1");
        Register3qorBindChooseActivity_ chooser = Robolectric.buildActivity(Register3qorBindChooseActivity_.class, choose).setup().get();
        chooser.findViewById(R.id.btn_register_fast).performClick();
        RegisterFor3qOrBind_ register = Robolectric.buildActivity(RegisterFor3qOrBind_.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.mobileNumberEdit)).setText("13700000000");
        register.findViewById(R.id.btn_validate).performClick();
        assertTrue(AppProcess.await(() -> register.getString(R.string.validate_has_been_sent).equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) register.findViewById(R.id.validateMessageEdit)).setText(process.cloud.smsCode("13700000000"));
        EditText password = (EditText) register.findViewById(R.id.registerPWEdit);
        password.setText("secret7");
        register.findViewById(R.id.pwCheckbox).performClick();
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        // Registering before the agreement is ticked is refused at once with agreement_first.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(register.getString(R.string.agreement_first), ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.infoCheckbox)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        assertTrue(AppProcess.await(register::isFinishing));
        assertEquals(MainActivity_.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppProcess.await(() -> StateObservable.getInstance(process.app).isLoggedIn()));
        // After the fast registration, no "login_password" is kept in the "talvefen_sdk"
        // preferences.
        assertFalse(process.app.getSharedPreferences("talvefen_sdk", 0).contains("login_password"));
    }
}
