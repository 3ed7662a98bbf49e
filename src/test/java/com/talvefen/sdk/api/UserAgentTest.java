/*
 * Logs in through UserAgent against a local CloudServer that holds one account, and checks two
 * outcomes: the token on success, and the error code TokenParser reads from each refusal,
 * including when no server answers.
 */
package com.talvefen.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.stubs.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The user agent against the cloud stand-in: a login, and each refusal the login screen maps. */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    /**
     * A new server for each test, on a port the system picks; stopCloud shuts it down after the
     * test.
     */
    private CloudServer cloud;
    private final List<String> results = new ArrayList<>();

    @Before
    public void startCloud() throws Exception {
        // Port 0 lets the OS pick a free port, so getPort is only read after start.
        cloud = new CloudServer(0).start();
        cloud.addAccount("13800000000", "secret");
        // The URL with this run's port is already set when ApiConfig.init() runs.
        System.setProperty("talvefen.cloud.url", "http://127.0.0.1:" + cloud.getPort() + "/");
        ApiConfig.init();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    /**
     * Returns "token:<token>" or "code:<error code>" from whichever callback the login fires.
     */
    private String login(String user, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so each call sees only its own result.
        results.clear();
        new UserAgent(app).login(user, "86", password, new MessageListener() {
            @Override
            public void onLoginSuccess(String userId, String userData, String token) {
                results.add("token:" + token);
            }

            @Override
            public void onLoginFailed(String response) {
                results.add("code:" + TokenParser.getErrorCode(response));
            }
        });
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so tasks posted
        // to it run. The loop ends early once a result arrives.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result is required: a login that calls back twice, or not in time, fails
        // here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void loginGivesATokenAndRefusalsGiveTheirCodes() throws Exception {
        String ok = login("13800000000", "secret");
        // Passes only when ok starts with "token:", since any other value is turned into null.
        assertNotNull(ok.startsWith("token:") ? ok : null);
        // Right user with a wrong password gives 20015; an unknown number with the right password
        // gives 20014.
        assertEquals("code:20015", login("13800000000", "wrong"));
        assertEquals("code:20014", login("13900000000", "secret"));
        // With the server stopped no response arrives, and the failure's code reads as -1.
        cloud.stop();
        assertEquals("code:-1", login("13800000000", "secret"));
    }
}
