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

    private AppProcess process;

    @Before
    public void start() throws Exception {
        process = new AppProcess();
    }

    @After
    public void stop() {
        process.stop();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(android.view.View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static boolean toasted(String text) throws InterruptedException {
        return AppProcess.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationByEmailReturnsTheNewAccountToLogin() throws Exception {
        RegisterChooseActivity_ register = Robolectric.buildActivity(RegisterChooseActivity_.class).setup().get();
        register.findViewById(R.id.emailRB).performClick();
        android.view.View form = register.getSupportFragmentManager().findFragmentByTag("mFragmentByEmail").getView();
        type(form, R.id.emailEdittext, "ann@example.com");
        type(form, R.id.registerPWEdit, "123");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(register.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());

        type(form, R.id.registerPWEdit, "secret1");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppProcess.await(register::isFinishing));
        assertEquals("ann@example.com", shadowOf(register).getResultIntent().getStringExtra("login_user_name"));
        assertEquals("secret1", shadowOf(register).getResultIntent().getStringExtra("login_password"));
    }

    @Test
    public void passwordChangeNeedsTheNewOneTwiceAndTheOldOneRight() throws Exception {
        process.loginAs("13800000000", "secret");
        ChangePWActivity_ screen = Robolectric.buildActivity(ChangePWActivity_.class).setup().get();
        type(screen, R.id.et_old_password, "secret");
        type(screen, R.id.et_new_password, "better1");
        type(screen, R.id.et_confirm_password, "better2");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_old_password, "wrong");
        type(screen, R.id.et_confirm_password, "better1");
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted("wrong password"));

        type(screen, R.id.et_old_password, "secret");
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted(screen.getString(R.string.change_password_success)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        process.loginAs("13800000000", "secret");
        FeedBackActivity_ screen = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        type(screen, R.id.feedbackEdit, "热水不够热");
        type(screen, R.id.contactEdit, "not a contact");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.feedback_contact_is_error), ShadowToast.getTextOfLatestToast());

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
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppProcess.await(() -> !StateObservable.getInstance(process.app).isLoggedIn()));
        assertEquals(LoginActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StateObservable.getInstance(process.app).isLoggedIn());
    }
}
