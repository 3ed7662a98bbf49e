package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HeatControlFragment;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import io.moquette.broker.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Properties;

/** The control screen: the heater's state arrives and a command changes it, by HTTP and by push. */
@RunWith(RobolectricTestRunner.class)
public class ControlJobTest {

    private AppProcess process;
    private Server broker;
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    @After
    public void close() throws Exception {
        heater.disconnect();
        if (broker != null) {
            broker.stopServer();
        }
        System.clearProperty("talvefen.push.url");
        process.stop();
    }

    private MainControlActivity_ openControlScreen() throws Exception {
        process.cloud.setDeviceLink(heater);
        process.loginAs("13800000000", "secret");
        process.addDevice(heater.getId(), "客厅");
        SocketDevice device = new SocketDevice();
        device.setId(heater.getId());
        device.setTitle("客厅");
        device.setMstype("2");
        device.setOnline("1");
        Intent intent = new Intent(process.app, MainControlActivity_.class).putExtra("mSocketDevice", device)
                .putExtra("titleName", "客厅");
        return Robolectric.buildActivity(MainControlActivity_.class, intent).setup().get();
    }

    /** Winter, so the heating tab opens; its power button turns the heater off and the tab shows it. */
    private void powerOffAndSeeIt(MainControlActivity_ screen) throws Exception {
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        HeatControlFragment heating = heating(screen);
        assertTrue(heating.protocol.isOn);
        assertEquals(60, heating.protocol.warmthTemp);
        heating.getView().findViewById(R.id.btn_power).performClick();
        assertTrue(AppProcess.await(() -> !heating.protocol.isOn));
        assertEquals(0, heater.get(0x10)[0]);
    }

    private static HeatControlFragment heating(MainControlActivity_ screen) {
        return (HeatControlFragment) screen.getSupportFragmentManager().findFragmentByTag("mFragmentByPhone");
    }

    @Test
    public void withoutPushTheCommandGoesThroughTheCloud() throws Exception {
        process = new AppProcess();
        powerOffAndSeeIt(openControlScreen());
    }

    @Test
    public void withPushTheCommandGoesThroughTheBroker() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(config);
        String url = "tcp://127.0.0.1:" + port;
        System.setProperty("talvefen.push.url", url);
        heater.connect(url);
        process = new AppProcess();
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> {
            try {
                return screen.mPushService != null && screen.mPushService.isRunning();
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        process.cloud.setDeviceLink(null);
        powerOffAndSeeIt(screen);
    }
}
