/*
 * Drives the account screens with a fresh AppProcess for each test: forgotten password by SMS code
 * and by e-mail, nickname change, an avatar taken with the camera, and the about page with its
 * linked screens. Each test builds an activity with Robolectric, fills the form through type,
 * clicks the screen's own buttons and then checks the latest toast or the shared StateObservable
 * user. Cloud results are checked through AppProcess.await rather than at once. process.cloud both
 * seeds accounts and reads back what the cloud sent, such as the SMS code, so every test relies on
 * start having created the process.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** Forgotten password, nickname, avatar and the about page, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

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
     * Polls through AppProcess.await until the newest toast's text equals text exactly; a toast
     * still standing from an earlier step with the same text would also pass.
     */
    private static boolean toasted(String text) throws InterruptedException {
        return AppProcess.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds the field under form by id and replaces its text; the view must be an EditText or the
     * cast throws.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        process.cloud.addAccount("13800000000", "old-secret");
        ForgetChooseActivity_ screen = Robolectric.buildActivity(ForgetChooseActivity_.class).setup().get();
        // The mobile form is the view of the fragment tagged "mFragmentByMobile", which setup()
        // has already attached.
        View form = screen.getSupportFragmentManager().findFragmentByTag("mFragmentByMobile").getView();
        type(form, R.id.mobileNumberEdit, "13800000000");
        form.findViewById(R.id.btn_validate).performClick();
        assertTrue(toasted(screen.getString(R.string.validate_has_been_sent)));

        // Types a code sure to differ from the one the cloud sent: if the sent code is "000000" it
        // types "111111", otherwise "000000", so the wrong-code toast must follow.
        type(form, R.id.validateMessageEdit, "000000".equals(process.cloud.smsCode("13800000000")) ? "111111" : "000000");
        type(form, R.id.registerPWEdit, "new-secret");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted("wrong verification code"));

        // Same field, now with the real code read back from the cloud; the new password typed in
        // the previous step is still in place.
        type(form, R.id.validateMessageEdit, process.cloud.smsCode("13800000000"));
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted(screen.getString(R.string.find_password_success)));
        // Logging in with the new password shows the reset reached the cloud, not just the toast.
        process.loginAs("13800000000", "new-secret");
        assertTrue(StateObservable.getInstance(process.app).isLoggedIn());
    }

    @Test
    public void theResetMailGoesOnlyToAKnownAddress() throws Exception {
        process.cloud.addAccount("ann@example.com", "secret");
        ForgetChooseActivity_ screen = Robolectric.buildActivity(ForgetChooseActivity_.class).setup().get();
        // The e-mail radio button swaps fragments; idling the main looper commits that change so
        // "mFragmentByEmail" can be found.
        screen.findViewById(R.id.emailRB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = screen.getSupportFragmentManager().findFragmentByTag("mFragmentByEmail").getView();
        // An address with no account must be refused before the seeded address gets the mail.
        type(form, R.id.emailEdittext, "bob@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted("user does not exist"));
        type(form, R.id.emailEdittext, "ann@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toasted(screen.getString(R.string.email_has_been_sent)));
    }

    @Test
    public void theNicknameChangesAndTheProfileFollows() throws Exception {
        process.loginAs("13800000000", "secret");
        StateObservable state = StateObservable.getInstance(process.app);
        // Observer count before the screen opens; it is compared after destroy, so the screen must
        // remove every observer it added to StateObservable.
        int observers = state.countObservers();
        org.robolectric.android.controller.ActivityController<ChangeNickNameActivity_> opened = Robolectric.buildActivity(ChangeNickNameActivity_.class).setup();
        ChangeNickNameActivity_ screen = opened.get();
        // The decor view serves as the form root; the empty-nickname toast is checked without
        // waiting, so the rejection has to appear during the click itself.
        type(screen.getWindow().getDecorView(), R.id.et_nickname, "");
        screen.findViewById(R.id.right).performClick();
        assertEquals(screen.getString(R.string.nick_name_not_empty), ShadowToast.getTextOfLatestToast());
        type(screen.getWindow().getDecorView(), R.id.et_nickname, "小明");
        screen.findViewById(R.id.right).performClick();
        assertTrue(AppProcess.await(() -> "小明".equals(StateObservable.getInstance(process.app).getUser().getUser_nickname())));
        assertTrue(AppProcess.await(screen::isFinishing));
        // Driving the screen through pause, stop and destroy is what lets the observer count be
        // compared.
        opened.pause().stop().destroy();
        assertEquals(observers, state.countObservers());

        state.clearUser(); // the user is not loaded yet
        ChangeNickNameActivity_ early = Robolectric.buildActivity(ChangeNickNameActivity_.class).setup().get();
        type(early.getWindow().getDecorView(), R.id.et_nickname, "小红");
        early.findViewById(R.id.right).performClick();
        // With the user cleared, saving must still end with a loaded user carrying the new
        // nickname, so the wait also requires getUser to be non-null.
        assertTrue(AppProcess.await(() -> state.getUser() != null && "小红".equals(state.getUser().getUser_nickname())));
    }

    @Test
    public void anAvatarTakenWithTheCameraIsUploadedAndServed() throws Exception {
        process.loginAs("13800000000", "secret");
        org.robolectric.android.controller.ActivityController<UserInfoActivity_> opened = Robolectric.buildActivity(UserInfoActivity_.class).setup();
        // The camera permission is granted before the avatar row is tapped, so the sheet's
        // take-photo item starts the camera directly.
        shadowOf(process.app).grantPermissions(Manifest.permission.CAMERA);
        opened.get().findViewById(R.id.rl_user_info).performClick();
        AppProcess.tapSheetItem(opened.get().getString(R.string.icon_takephoto_text));
        // The started intent and its request code are kept; the intent's EXTRA_OUTPUT Uri is where
        // the photo has to be written.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(opened.get()).getNextStartedActivityForResult();
        Intent camera = started.intent;
        // recreate replaces the activity, so the result goes to a new instance that must still
        // know where the photo was written.
        UserInfoActivity_ screen = opened.recreate().get(); // the system let the screen go while the camera ran
        // A 1600x1200 solid red picture, written as JPEG to the output Uri as the camera would.
        BufferedImage taken = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = taken.createGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 1600, 1200);
        try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(taken, "jpg", out);
        }
        // The data intent is null, so the screen has to read the photo from the Uri it handed out.
        screen.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertTrue(toasted(screen.getString(R.string.user_upload_avatar_ok)));

        assertTrue(AppProcess.await(() -> !StateObservable.getInstance(process.app).getUser().getAvatar().isEmpty()));
        BufferedImage served = ImageIO.read(new URL(StateObservable.getInstance(process.app).getUser().getAvatar()));
        // The served image is 800x600, half of 1600x1200 each way, so the upload is scaled down
        // with its 4:3 ratio kept.
        assertEquals(800, served.getWidth());
        assertEquals(600, served.getHeight());
        java.awt.Color centre = new java.awt.Color(served.getRGB(400, 300));
        // JPEG is lossy, so the centre pixel (400, 300) only has to be strongly red: red above
        // 200, green and blue below 60; the message prints the colour on failure.
        assertTrue(centre.toString(), centre.getRed() > 200 && centre.getGreen() < 60 && centre.getBlue() < 60);
    }

    /**
     * Returns the message of the latest dialog while it is showing, else null, and dismisses it; a
     * dismissed dialog stays the latest but no longer shows, so the next call gives null until a
     * new dialog opens. The latest dialog is read as an AlertDialog.
     */
    private static String latestDialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String text = dialog == null || !dialog.isShowing() ? null : String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
        if (dialog != null) {
            dialog.dismiss();
        }
        return text;
    }

    @Test
    public void theAboutPageShowsTheVersionItsDialogsAndTheAgreement() {
        AboutActivity_ screen = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        TextView versionText = (TextView) screen.findViewById(R.id.textView_version);
        String version = versionText.getText().toString();
        assertTrue(version, version.startsWith(screen.getString(R.string.app_about_version_code)) && version.endsWith("1.0"));
        versionText.performClick();
        // The first tap on the version opens nothing; the second opens the version dialog.
        assertEquals(null, latestDialogText());
        versionText.performClick();
        assertTrue(latestDialogText().contains("version 1.0"));
        // Trace: at i=0 nothing has been tapped, at i=4 four title taps have been made, and each
        // check finds no dialog; the fifth tap is the first to open one.
        for (int i = 0; i < 5; i++) {
            assertEquals(null, latestDialogText());
            screen.findViewById(R.id.header_title).performClick();
        }
        assertTrue(latestDialogText().contains("Android"));

        screen.findViewById(R.id.tv_privacy).performClick();
        // The agreement screen is built from the intent the about page started, so the extras it
        // set reach the title check.
        UserAgreementActivity_ privacy = Robolectric.buildActivity(UserAgreementActivity_.class,
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(screen.getString(R.string.privacy_policy_title), ((TextView) privacy.findViewById(R.id.header_title)).getText().toString());
        // Help and common problems are opened directly rather than from about and are checked by
        // their headers; help uses header_title2.
        UserHelpActivity_ help = Robolectric.buildActivity(UserHelpActivity_.class).setup().get();
        assertEquals(screen.getString(R.string.menu_item_help_text), ((TextView) help.findViewById(R.id.header_title2)).getText().toString());
        CommonProblemActivity_ problems = Robolectric.buildActivity(CommonProblemActivity_.class).setup().get();
        assertEquals(screen.getString(R.string.common_problem), ((TextView) problems.findViewById(R.id.header_title)).getText().toString());
    }
}
