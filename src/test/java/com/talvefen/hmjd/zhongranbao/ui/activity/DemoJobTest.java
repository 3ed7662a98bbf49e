/*
 * Drives the demo screen's buttons in Robolectric: a login against the account added to the
 * process's cloud, then starting and stopping the push connection. The push URL points at a free
 * port before any broker listens, and the broker comes up only after the start button. The screen
 * reports each step as a toast, and the test polls those toasts with AppProcess.await.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertTrue;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.testing.AppProcess;

import io.moquette.broker.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The developer demo screen: its buttons sign in at the cloud and start the push connection. */
@RunWith(RobolectricTestRunner.class)
public class DemoJobTest {

    private AppProcess process;
    private Server broker;

    /**
     * broker is null if the test failed before starting it, hence the check.
     */
    @After
    public void stop() {
        if (broker != null) {
            broker.stopServer();
        }
        process.stop();
    }

    @Test
    public void theDemoButtonsSignInAndHearOfThePushConnection() throws Exception {
        // The property is set before the AppProcess and the demo screen exist, so both see this
        // URL.
        int port = AppProcess.freePort();
        System.setProperty("talvefen.push.url", "tcp://127.0.0.1:" + port);
        process = new AppProcess();
        process.cloud.addAccount("13800000000", "secret");
        DemoActivity_ demo = Robolectric.buildActivity(DemoActivity_.class).setup().get();
        demo.userIdEditText.setText("13800000000");
        demo.passwordEditText.setText("secret");
        demo.findViewById(R.id.login).performClick();
        assertTrue(AppProcess.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录成功")));
        // The push service is created only after the login, so the start button waits for it.
        assertTrue(AppProcess.await(() -> demo.pushService != null));
        demo.findViewById(R.id.pushStart).performClick();
        // the broker comes up after the start: the callback hears of the connection made then
        broker = AppProcess.startBroker(port);
        assertTrue(AppProcess.await(() -> "onConnected".equals(ShadowToast.getTextOfLatestToast())));
        // Stopping is reported as the toast "onClose".
        demo.findViewById(R.id.pushStop).performClick();
        assertTrue(AppProcess.await(() -> "onClose".equals(ShadowToast.getTextOfLatestToast())));
    }
}
