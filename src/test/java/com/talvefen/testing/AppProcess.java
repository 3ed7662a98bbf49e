package com.talvefen.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.manager.SocketManager;
import com.talvefen.hmjd.zhongranbao.manager.StatusManager;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity_;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.api.v2.base.ApiConfig;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.api.v2.network.NetworkClient;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.smartconfig.WifiScanner;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.stubs.CloudServer;
import com.talvefen.stubs.HeaterDevice;

import io.moquette.broker.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * One app process for a test, as Android would give it: no singletons left from an earlier
 * test's application, the cloud stand-in as the cloud, and the push service's binder for the
 * screens that bind it (Robolectric's part of bindService).
 */
public final class AppProcess {

    public final Application app = RuntimeEnvironment.getApplication();
    public final CloudServer cloud;
    private final java.util.Set<String> accounts = new java.util.HashSet<>();
    private final ServiceController<PushService> push;

    public AppProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{StateObservable.class, NetworkClient.class, SocketManager.class, StatusManager.class, WifiScanner.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        cloud = new CloudServer(0).start();
        System.setProperty("talvefen.cloud.url", "http://127.0.0.1:" + cloud.getPort() + "/");
        ApiConfig.init();
        push = Robolectric.buildService(PushService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                push.get().onBind(new Intent()));
    }

    /** A signed-in user, stored as the login screen stores it. */
    public void loginAs(String name, String password) throws InterruptedException {
        if (accounts.add(name)) {
            cloud.addAccount(name, password);
        }
        signIn(name, password);
    }

    /** Signs in with an account the cloud already has. */
    public void signIn(String name, String password) throws InterruptedException {
        final String[] token = new String[2];
        new UserAgent(app).login(name, "86", password, new MessageListener() {
            @Override
            public void onLoginSuccess(String userId, String userData, String accessToken) {
                token[0] = accessToken;
                token[1] = userId;
            }

            @Override
            public void onLoginFailed(String response) {
            }
        });
        await(() -> token[0] != null);
        PreferenceUtil.saveAccount(app, new Account(name, password, token[0], token[1], "{}", "true"));
        LogUtil.setToken(token[0]);
        StateObservable.getInstance(app).fetchUserInfo();
        await(() -> StateObservable.getInstance(app).getUser() != null);
    }

    /** A heater the signed-in user added, as the set-up screen adds it. */
    public void addDevice(String id, String title) throws InterruptedException {
        final boolean[] added = {false};
        Device device = new Device(id, "1.0");
        device.setTitle(title);
        device.setType("1");
        DeviceAgent agent = new DeviceAgent(app);
        agent.registerAPIListener(new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int taskId, int code, String body) {
                added[0] = taskId == 2202;
            }

            @Override
            public void OnFetchDataFailed(int taskId, Throwable error, String body) {
            }
        });
        agent.addDevice(device);
        await(() -> added[0]);
    }

    /** The control screen of a heater the signed-in user added, opened from the device list (mstype "1": a guest's). */
    public MainControlActivity_ openControlScreen(HeaterDevice heater, String mstype, String lock) throws Exception {
        cloud.setDeviceLink(heater);
        loginAs("13800000000", "secret");
        addDevice(heater.getId(), "客厅");
        SocketDevice device = new SocketDevice();
        device.setId(heater.getId());
        device.setTitle("客厅");
        device.setMstype(mstype);
        device.datas.lock_state = lock;
        device.setOnline("1");
        Intent intent = new Intent(app, MainControlActivity_.class).putExtra("mSocketDevice", device).putExtra("titleName", "客厅");
        return Robolectric.buildActivity(MainControlActivity_.class, intent).setup().get();
    }

    /** Taps the item with this text in the action sheet on screen. */
    public static void tapSheetItem(String text) {
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof Button && text.equals(((Button) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /** A loopback TCP port that nothing listens on now. */
    public static int freePort() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** The heater waits for set-up and discovery traffic on free loopback UDP ports that the app's settings point at. */
    public static void heaterAwaitsSetUp(com.talvefen.stubs.HeaterDevice heater) throws Exception {
        int[] ports = new int[2];
        for (int i = 0; i < ports.length; i++) {
            try (java.net.DatagramSocket free = new java.net.DatagramSocket(0)) {
                ports[i] = free.getLocalPort();
            }
        }
        System.setProperty("talvefen.udp.host", "127.0.0.1");
        System.setProperty("talvefen.udp.device.port", String.valueOf(ports[0]));
        System.setProperty("talvefen.udp.app.port", String.valueOf(ports[1]));
        heater.listenForSetUp(ports[0], ports[1]);
    }

    /** A broker on a free loopback port, at which talvefen.push.url points the app's push service. */
    public static Server startBroker() throws Exception {
        return startBroker(freePort());
    }

    /** A broker on this loopback port, at which talvefen.push.url points the app's push service. */
    public static Server startBroker(int port) throws Exception {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        Server broker = new Server();
        broker.startServer(config);
        System.setProperty("talvefen.push.url", "tcp://127.0.0.1:" + port);
        return broker;
    }

    /** Runs the main thread until the condition holds (at most 20 s). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    public void stop() {
        for (String setting : new String[]{"talvefen.push.url", "talvefen.udp.host", "talvefen.udp.device.port", "talvefen.udp.app.port", "talvefen.ap.host", "talvefen.ap.port"}) {
            System.clearProperty(setting);
        }
        push.destroy();
        cloud.stop();
    }
}
