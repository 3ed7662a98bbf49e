/*
 * Checks the logged-in state StateObservable derives from the account PreferenceUtil stores, and
 * what logout changes and tells observers. It also checks how TokenParser reads error codes,
 * messages and tokens from response bodies.
 */
package com.talvefen.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.testing.AppProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The session rules the start and the account screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The session is one per process; each test's application starts without one. */
    @Before
    public void newProcess() throws Exception {
        // The constructor clears the instance fields of StateObservable and the other singletons
        // AppProcess lists. stop then clears the settings, destroys the push service and stops the
        // cloud it started, so only the reset remains.
        new AppProcess().stop();
    }

    @Test
    public void loginKeepsTheTokenAndLogoutEndsTheSession() {
        StateObservable state = StateObservable.getInstance(app);
        assertFalse(state.isLoggedIn());

        // What LoginActivity stores after a successful login, read back as the next start reads it.
        PreferenceUtil.saveAccount(app, new Account("13800000000", "secret", "tok-1", "u1", "{}", "true"));
        // This reads true straight after saving, with no server running.
        assertTrue(state.isLoggedIn());
        assertEquals("13800000000", PreferenceUtil.getAccount(app).getUserName());

        List<Object> notified = new ArrayList<>();
        state.addObserver((o, arg) -> notified.add(arg == null ? "null" : arg));
        // Logout notifies the observers once, with a null argument.
        state.logout();
        assertFalse(state.isLoggedIn());
        assertEquals("[null]", notified.toString());
        // The stored user name outlives the logout; only the logged-in state ends.
        assertEquals("13800000000", PreferenceUtil.getAccount(app).getUserName());
    }

    @Test
    public void failedResponsesGiveTheirCodeAndMessage() {
        assertEquals(20014, TokenParser.getErrorCode("{\"error_code\":20014,\"error_msg\":\"no such user\"}"));
        assertEquals("no such user", TokenParser.getErrorMessage("{\"error_code\":20014,\"error_msg\":\"no such user\"}"));
        // A missing body and a body that is not JSON both read as -1, the code UserAgentTest also
        // gets when no server answers.
        assertEquals(-1, TokenParser.getErrorCode(null));
        assertEquals(-1, TokenParser.getErrorCode("<html>bad gateway</html>"));
        // A body with no access_token field gives null, whatever else it holds.
        assertNull(TokenParser.parseAccessToken("{\"error_code\":1}"));
        assertEquals("abc", TokenParser.parseAccessToken("{\"access_token\":\"abc\"}"));
    }
}
