/*
 * Robolectric tests that drive the account screens through their views and check toasts, dialogs,
 * started activities, results and the session state. start creates a new AppProcess for each test,
 * holding the app and its cloud, and stop ends it afterwards. Each test builds its screen, types
 * into EditTexts and clicks. It then waits with AppProcess.await for anything that follows a cloud
 * answer, while checks made right on the click use assertEquals directly. Tests that need a
 * session call loginAs first.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from their screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Created again for each test in start.
     */
    private AppProcess process;

    @Before
    public void start() throws Exception {
        process = new AppProcess();
    }

    @After
    public void stop() {
        process.stop();
    }

    /**
     * Two overloads, one for a screen and one for a fragment's view. The id must belong to an
     * EditText, or the cast fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(android.view.View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast reads exactly this text. It is used where the toast comes only
     * after the cloud answers.
     */
    private static boolean toasted(String text) throws InterruptedException {
        return AppProcess.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationByPhoneNeedsTheSmsCodeAndReturnsTheNewAccount() throws Exception {
        // setup takes the activity through create, start and resume, so its fragments and views
        // exist before they are looked up.
        RegisterChooseActivity_ register = Robolectric.buildActivity(RegisterChooseActivity_.class).setup().get();
        // The phone form is the fragment tagged mFragmentByPhone, and it is reachable without
        // choosing a radio button.
        android.view.View form = register.getSupportFragmentManager().findFragmentByTag("mFragmentByPhone").getView();
        type(form, R.id.mobileNumberEdit, "13700000000");
        type(form, R.id.validateMessageEdit, "000000");
        type(form, R.id.registerPWEdit, "secret1");
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting before any code was sent is refused at once with validate_code_is_error, so
        // no waiting is needed.
        assertEquals(register.getString(R.string.validate_code_is_error), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.btn_validate).performClick();
        assertTrue(toasted(register.getString(R.string.validate_has_been_sent)));
        // The code the cloud issued for this number is read back from process.cloud and typed in.
        type(form, R.id.validateMessageEdit, process.cloud.smsCode("13700000000"));
        form.findViewById(R.id.btn_submit).performClick();
        // A successful registration finishes the screen with a result that carries the number as
        // login_user_name.
        assertTrue(AppProcess.await(register::isFinishing));
        assertEquals("13700000000", shadowOf(register).getResultIntent().getStringExtra("login_user_name"));
        // Signing in with the new password shows that the account now exists in the cloud.
        process.signIn("13700000000", "secret1");
        assertTrue(StateObservable.getInstance(process.app).isLoggedIn());
    }

    @Test
    public void registrationByEmailReturnsTheNewAccountToLogin() throws Exception {
        // First part: switch to e-mail, recreate the activity, then pick phone. Only the phone
        // fragment must be visible, so the restored fragments are still switched correctly.
        org.robolectric.android.controller.ActivityController<RegisterChooseActivity_> rotated = Robolectric.buildActivity(RegisterChooseActivity_.class).setup();
        rotated.get().findViewById(R.id.emailRB).performClick();
        rotated.recreate();
        rotated.get().findViewById(R.id.phoneRB).performClick();
        // Fragment transactions are posted to the main looper, and idling it applies the hide and
        // show before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rotated.get().getSupportFragmentManager().findFragmentByTag("mFragmentByEmail").isHidden());
        assertFalse(rotated.get().getSupportFragmentManager().findFragmentByTag("mFragmentByPhone").isHidden());

        RegisterChooseActivity_ register = Robolectric.buildActivity(RegisterChooseActivity_.class).setup().get();
        register.findViewById(R.id.emailRB).performClick();
        android.view.View form = register.getSupportFragmentManager().findFragmentByTag("mFragmentByEmail").getView();
        type(form, R.id.emailEdittext, "ann@example.com");
        // A three-character password is refused locally with password_too_short.
        type(form, R.id.registerPWEdit, "123");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(register.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());

        type(form, R.id.registerPWEdit, "secret1");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppProcess.await(register::isFinishing));
        assertEquals("ann@example.com", shadowOf(register).getResultIntent().getStringExtra("login_user_name"));
        // Unlike the phone result, the e-mail result also carries the password as login_password.
        assertEquals("secret1", shadowOf(register).getResultIntent().getStringExtra("login_password"));
    }

    @Test
    public void passwordChangeNeedsTheNewOneTwiceAndTheOldOneRight() throws Exception {
        // Changing the password needs a session, so the test signs in first.
        process.loginAs("13800000000", "secret");
        ChangePWActivity_ screen = Robolectric.buildActivity(ChangePWActivity_.class).setup().get();
        type(screen, R.id.et_old_password, "secret");
        type(screen, R.id.et_new_password, "better1");
        type(screen, R.id.et_confirm_password, "better2");
        screen.findViewById(R.id.btn_submit).performClick();
        // New and confirm fields that differ are caught before any request is sent.
        assertEquals(screen.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());

        // Now the new fields match but the old password is wrong, and the refusal text comes from
        // the cloud's answer.
        type(screen, R.id.et_old_password, "wrong");
        type(screen, R.id.et_confirm_password, "better1");
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted("wrong password"));

        type(screen, R.id.et_old_password, "secret");
        screen.findViewById(R.id.btn_submit).performClick();
        // With the right old password the change succeeds, and the screen finishes after the
        // success toast.
        assertTrue(toasted(screen.getString(R.string.change_password_success)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        process.loginAs("13800000000", "secret");
        FeedBackActivity_ screen = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        type(screen, R.id.feedbackEdit, "热水不够热");
        // A contact that is not a phone number is refused with feedback_contact_is_error.
        type(screen, R.id.contactEdit, "not a contact");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.feedback_contact_is_error), ShadowToast.getTextOfLatestToast());

        // A mobile number is accepted as the contact, so the feedback is sent.
        type(screen, R.id.contactEdit, "13800000000");
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted(screen.getString(R.string.feedback_content_submit_success)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        process.loginAs("13800000000", "secret");
        UserInfoActivity_ screen = Robolectric.buildActivity(UserInfoActivity_.class).setup().get();
        screen.findViewById(R.id.btn_logout).performClick();
        // Logout first asks for confirmation in an AlertDialog, and its positive button ends the
        // session.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The session ends asynchronously, so the test waits for it before checking which screen
        // was started.
        assertTrue(AppProcess.await(() -> !StateObservable.getInstance(process.app).isLoggedIn()));
        assertEquals(LoginActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StateObservable.getInstance(process.app).isLoggedIn());
    }

    @Test
    public void unbindingWechatSignsOutToLogin() throws Exception {
        process.loginAs("13800000000", "secret");
        // A one-element array lets the anonymous listener set the flag that await polls.
        boolean[] bound = {false};
        // Calls bind3p on UserAgent and waits for its success callback, so that the info screen
        // has a binding to offer for removal.
        new com.talvefen.sdk.api.v2.agent.UserAgent(process.app).bind3p(3, "wx-open-1", "secret", "13800000000", "wx-token",
                new com.talvefen.sdk.volley.ApiListener() {
                    @Override
                    public void OnFetchDataSuccess(int id, int code, String body) {
                        bound[0] = true;
                    }

                    @Override
                    public void OnFetchDataFailed(int id, Throwable error, String body) {
                    }
                });
        assertTrue(AppProcess.await(() -> bound[0]));
        UserInfoActivity_ screen = Robolectric.buildActivity(UserInfoActivity_.class).setup().pause().resume().get(); // back from another screen
        android.view.View row = screen.findViewById(R.id.tet_unbind_wechat);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // The row shows the unbind text only after the screen has loaded the binding, so the test
        // polls findViewsWithText until it appears.
        assertTrue(AppProcess.await(() -> {
            row.findViewsWithText(found, screen.getString(R.string.unbind), android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        row.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message must name the WeChat binding.
        assertEquals(screen.getString(R.string.sure_unbind_wechat), String.valueOf(shadowOf(confirm).getMessage()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toasted(screen.getString(R.string.to_unbind_success_text)));
        // Unbinding ends the session and opens login, as logout does.
        assertFalse(StateObservable.getInstance(process.app).isLoggedIn());
        assertEquals(LoginActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMineTabShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        process.loginAs("13800000000", "secret");
        // Granted before the screen is built; in this test the scan row starts CaptureActivity.
        shadowOf(process.app).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Switches to the mine tab, and idling the looper lets its fragment show.
        main.findViewById(R.id.mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.TextView name = (android.widget.TextView) main.findViewById(R.id.tv_nickname);
        // The nickname shows the account number once the profile has loaded.
        assertTrue(AppProcess.await(() -> "13800000000".equals(name.getText().toString())));
        // rows and screens are parallel arrays, so index i of rows must be the row that starts
        // screens[i].
        int[] rows = {R.id.rl_user_info, R.id.tet_management, R.id.tet_add, R.id.tet_scan, R.id.tet_setting, R.id.tet_feedback, R.id.tet_about};
        Class<?>[] screens = {UserInfoActivity_.class, DeviceManagementActivity_.class, ConfigDeviceActivity_.class,
                com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity.class, DeviceSettingActivity_.class, FeedBackActivity_.class, AboutActivity_.class};
        android.content.Intent scan = null;
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Keeps the scan row's intent so that a result can be delivered for it afterwards.
            scan = rows[i] == R.id.tet_scan ? next : scan;
        }
        // the scanned code goes to the device list, which asks the cloud to add the shared device
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("BAR_CODE", "none"));
        // The bar code none is unknown to the cloud, which answers with this text.
        assertTrue(toasted("unknown bar code"));
        main.findViewById(R.id.tet_phone_feedback).performClick();
        // The phone feedback row shows feedback_no_phone at once, so this is checked without
        // waiting.
        assertEquals(main.getString(R.string.feedback_no_phone), ShadowToast.getTextOfLatestToast());
    }
}
