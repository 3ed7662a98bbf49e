/*
 * Robolectric tests for adding a heater. Each test signs in, drives a set-up or bar-code screen
 * through its views, and checks that the HeaterDevice received the network, that the cloud holds
 * the device and that the screen finished with RESULT_OK. setUp holds the common success path and
 * is used by the Wi-Fi, AP-mode and module-choice tests. networksAround sets the Wi-Fi scan
 * results and grants the permissions that scanning needs. The choice screens pass a
 * configDeviceType extra, which the tests check as 6, 3 and 7, while 4 and 6 are also started
 * directly.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Adding a heater: on Wi-Fi by the AirKiss-style set-up, and a GPRS heater by its bar code. */
@RunWith(RobolectricTestRunner.class)
public class ConfigJobTest {

    private AppProcess process;
    /**
     * One heater, shared by the tests in this class, that stop disconnects after each test.
     */
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    @Before
    public void start() throws Exception {
        process = new AppProcess();
        // Every test here starts signed in.
        process.loginAs("13800000000", "secret");
    }

    @After
    public void stop() throws Exception {
        // Also runs after a test has already disconnected the heater itself.
        heater.disconnect();
        process.stop();
    }

    /** Types the network on the set-up screen and starts: the heater joins it and the cloud adds it. */
    private ConfigDeviceActivity_ setUp(Intent started) throws Exception {
        // The given intent, with its configDeviceType, is what the screen is built from.
        ConfigDeviceActivity_ screen = Robolectric.buildActivity(ConfigDeviceActivity_.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.ssidEdit)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.pwEdit)).setText("pass1234");
        screen.findViewById(R.id.connectStart).performClick();
        // Each poll advances the main looper by 100 ms so posted and delayed work runs, until
        // device_add_ok has been shown. showedToast looks at every toast shown, not only the
        // latest one.
        assertTrue(AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast(screen.getString(R.string.device_add_ok));
        }));
        // The heater must have joined exactly the network and password that were typed.
        assertEquals("HomeNet", heater.getJoinedSsid());
        assertEquals("pass1234", heater.getJoinedPassword());
        assertTrue(process.cloud.hasDevice("HMJD00A1"));
        assertTrue(AppProcess.await(screen::isFinishing));
        // RESULT_OK is what the calling screens receive through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return screen;
    }

    @Test
    public void wifiSetUpGivesTheHeaterTheNetworkAndAddsIt() throws Exception {
        // Set before the screen starts, so the heater is waiting when the set-up begins.
        AppProcess.heaterAwaitsSetUp(heater);
        ConfigTypeChoiceActivity_ choice = Robolectric.buildActivity(ConfigTypeChoiceActivity_.class).setup().get();
        // The GPRS row only has to start GprsConfigActivity_, while the Wi-Fi row's intent is kept
        // for the full run.
        choice.findViewById(R.id.rl_gprs_config).performClick();
        assertEquals(GprsConfigActivity_.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        choice.findViewById(R.id.rl_wifi_config).performClick();
        Intent wifi = shadowOf(choice).getNextStartedActivity();
        assertEquals(6, wifi.getIntExtra("configDeviceType", 0));

        // A screen with an empty SSID refuses to start and shows ssid_null before anything reaches
        // the heater.
        ConfigDeviceActivity_ empty = Robolectric.buildActivity(ConfigDeviceActivity_.class, wifi).setup().get();
        ((EditText) empty.findViewById(R.id.ssidEdit)).setText("");
        empty.findViewById(R.id.connectStart).performClick();
        assertEquals(empty.getString(R.string.ssid_null), ShadowToast.getTextOfLatestToast());

        setUp(wifi);
        // Handing RESULT_OK back to the choice screen makes it finish too.
        shadowOf(choice).receiveResult(wifi, Activity.RESULT_OK, null);
        assertTrue(choice.isFinishing());
    }

    /** The networks a Wi-Fi scan finds here: the home network, and the heater's own one when given. */
    private void networksAround(String... heaterAp) {
        // The open heater networks are added first and HomeNet last, so one heater AP sits at
        // index 0 and the list holds heaterAp.length + 1 entries.
        java.util.List<ScanResult> found = new java.util.ArrayList<>();
        for (String ssid : heaterAp) {
            ScanResult ap = new ScanResult();
            ap.SSID = ssid;
            ap.capabilities = "[ESS]";
            found.add(ap);
        }
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.capabilities = "[WPA2-PSK-CCMP]";
        found.add(home);
        shadowOf(process.app).grantPermissions(android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.CHANGE_WIFI_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow WifiManager returns this list from getScanResults.
        shadowOf((WifiManager) process.app.getSystemService(Context.WIFI_SERVICE)).setScanResults(found);
    }

    @Test
    public void aTrailingSpaceIsConfirmedFirstAnAlreadyAddedHeaterIsTakenAndSilenceFails() throws Exception {
        // The heater is already on the account under a room name, and the set-up must still
        // succeed.
        process.addDevice(heater.getId(), "客厅");
        AppProcess.heaterAwaitsSetUp(heater);
        Intent wifi = new Intent(process.app, ConfigDeviceActivity_.class).putExtra("configDeviceType", 6);
        ConfigDeviceActivity_ screen = Robolectric.buildActivity(ConfigDeviceActivity_.class, wifi).setup().get();
        ((EditText) screen.findViewById(R.id.ssidEdit)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.pwEdit)).setText("pass密码 ");
        // The password ends in a space, so the screen asks first, and nothing reaches the heater
        // until the question is confirmed.
        screen.findViewById(R.id.connectStart).performClick();
        android.app.AlertDialog question = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(question).getMessage()).contains("空格"));
        assertEquals(null, heater.getJoinedSsid());
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast(screen.getString(R.string.device_add_ok));
        }));
        // The trailing space is kept, not trimmed, in what the heater receives.
        assertEquals("pass密码 ", heater.getJoinedPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        heater.disconnect();
        // With the heater disconnected, this run gets no answer.
        ConfigDeviceActivity_ unanswered = Robolectric.buildActivity(ConfigDeviceActivity_.class, wifi).setup().get();
        ((EditText) unanswered.findViewById(R.id.ssidEdit)).setText("HomeNet");
        unanswered.findViewById(R.id.connectStart).performClick();
        // Idling runs the started work before elapsedSeconds is changed.
        shadowOf(Looper.getMainLooper()).idle();
        unanswered.elapsedSeconds = 120; // the two minutes have passed without an answer
        // When no answer comes, the screen shows device_config_fail and finishes.
        assertTrue(AppProcess.await(() -> ShadowToast.showedToast(unanswered.getString(R.string.device_config_fail))));
        assertTrue(unanswered.isFinishing());
    }

    @Test
    public void inApModeTheHeatersOwnNetworkTakesTheCredentials() throws Exception {
        AppProcess.heaterAwaitsSetUp(heater);
        int apPort = AppProcess.freePort();
        System.setProperty("talvefen.ap.host", "127.0.0.1");
        System.setProperty("talvefen.ap.port", String.valueOf(apPort));
        heater.listenOnAp("HMJD_AP_00A1", apPort);
        networksAround("HMJD_AP_00A1");
        ScanWifiAPListActiivty_ list = Robolectric.buildActivity(ScanWifiAPListActiivty_.class).setup().get();
        android.widget.ListView aps = (android.widget.ListView) list.findViewById(R.id.apListView);
        // Two entries: the heater's AP and HomeNet, as networksAround adds them.
        assertTrue(AppProcess.await(() -> aps.getAdapter().getCount() == 2));
        // Position 0 is the heater's AP, and clicking it starts the set-up screen whose intent
        // setUp then runs.
        aps.performItemClick(null, 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        setUp(started);
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSetUpStillLookingForItsNetworkStopsAtOnce() throws Exception {
        // No heater AP appears in the scan, and the typed SSID is not among the results either.
        networksAround();
        Intent wifi = new Intent(process.app, ConfigDeviceActivity_.class).putExtra("configDeviceType", 4);
        ConfigDeviceActivity_ screen = Robolectric.buildActivity(ConfigDeviceActivity_.class, wifi).setup().get();
        ((EditText) screen.findViewById(R.id.ssidEdit)).setText("Elsewhere");
        ((EditText) screen.findViewById(R.id.pwEdit)).setText("pass1234");
        screen.findViewById(R.id.connectStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // stop runs on another thread and must return within 3 seconds; a stop that blocks leaves
        // the thread alive and fails the assertion.
        Thread stop = new Thread(screen.connectTask::stop);
        stop.start();
        stop.join(3000);
        assertTrue(!stop.isAlive());
    }

    @Test
    public void theModuleChoiceSets7681HeatersUpByTheirOwnBroadcast() throws Exception {
        setUpFromTheModuleChoice(R.id.smartConfig7681, 3);
    }

    @Test
    public void theMixedRowRunsTheStreamAndThe7681BroadcastTogether() throws Exception {
        setUpFromTheModuleChoice(R.id.smartConfigAirkissMix7681, 7);
    }

    /**
     * The row's intent must carry the expected type, and setUp then runs it to success.
     */
    private void setUpFromTheModuleChoice(int row, int type) throws Exception {
        AppProcess.heaterAwaitsSetUp(heater);
        networksAround();
        ConfigDeviceChoiceActivity_ choice = Robolectric.buildActivity(ConfigDeviceChoiceActivity_.class).setup().get();
        choice.findViewById(row).performClick();
        Intent started = shadowOf(choice).getNextStartedActivity();
        assertEquals(type, started.getIntExtra("configDeviceType", 0));
        setUp(started);
    }

    @Test
    public void aGprsHeaterIsAddedByItsBarCode() throws Exception {
        // The cloud knows bar code GP-0001 with the code A0B1C2D3, so GP-9999 is unknown and gets
        // the cloud's refusal text.
        process.cloud.addGprsDevice("GP-0001", "A0B1C2D3");
        GprsConfigActivity_ screen = Robolectric.buildActivity(GprsConfigActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_bar_code)).setText("GP-9999");
        // onQueryClick is called directly rather than through a view click.
        screen.onQueryClick();
        assertTrue(AppProcess.await(() -> "unknown bar code".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) screen.findViewById(R.id.et_bar_code)).setText("GP-0001");
        screen.onQueryClick();
        assertTrue(AppProcess.await(screen::isFinishing));
        // The added device id is HMJD followed by the code stored for the bar code, here
        // HMJDA0B1C2D3.
        assertTrue(process.cloud.hasDevice("HMJDA0B1C2D3"));
    }
}
