package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import java.net.DatagramSocket;

/** Adding a heater: on Wi-Fi by the AirKiss-style set-up, and a GPRS heater by its bar code. */
@RunWith(RobolectricTestRunner.class)
public class ConfigJobTest {

    private AppProcess process;
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    @Before
    public void start() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "secret");
    }

    @After
    public void stop() throws Exception {
        heater.disconnect();
        for (String setting : new String[]{"talvefen.udp.host", "talvefen.udp.device.port", "talvefen.udp.app.port"}) {
            System.clearProperty(setting);
        }
        process.stop();
    }

    private static int freePort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void wifiSetUpGivesTheHeaterTheNetworkAndAddsIt() throws Exception {
        int devicePort = freePort();
        int appPort = freePort();
        System.setProperty("talvefen.udp.host", "127.0.0.1");
        System.setProperty("talvefen.udp.device.port", String.valueOf(devicePort));
        System.setProperty("talvefen.udp.app.port", String.valueOf(appPort));
        heater.listenForSetUp(devicePort, appPort);

        Intent intent = new Intent(process.app, ConfigDeviceActivity_.class).putExtra("configDeviceType", 6);
        ConfigDeviceActivity_ screen = Robolectric.buildActivity(ConfigDeviceActivity_.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.ssidEdit)).setText("");
        screen.findViewById(R.id.connectStart).performClick();
        assertEquals(screen.getString(R.string.ssid_null), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ssidEdit)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.pwEdit)).setText("pass1234");
        screen.findViewById(R.id.connectStart).performClick();
        assertTrue(AppProcess.await(() -> screen.getString(R.string.device_add_ok).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("HomeNet", heater.getJoinedSsid());
        assertEquals("pass1234", heater.getJoinedPassword());
        assertTrue(process.cloud.hasDevice("HMJD00A1"));
    }

    @Test
    public void aGprsHeaterIsAddedByItsBarCode() throws Exception {
        process.cloud.addGprsDevice("GP-0001", "A0B1C2D3");
        GprsConfigActivity_ screen = Robolectric.buildActivity(GprsConfigActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_bar_code)).setText("GP-9999");
        screen.onQueryClick();
        assertTrue(AppProcess.await(() -> "unknown bar code".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) screen.findViewById(R.id.et_bar_code)).setText("GP-0001");
        screen.onQueryClick();
        assertTrue(AppProcess.await(screen::isFinishing));
        assertTrue(process.cloud.hasDevice("HMJDA0B1C2D3"));
    }
}
