/*
 * Runs as an ordinary program. main runs the single JUnit test, which starts a cloud server, an
 * embedded MQTT broker and a heater connected to that broker, then starts the app. The order
 * matters: the cloud is linked to the heater and told the broker's address, and the push service's
 * binder is registered, before any activity is built. The splash screen is built and printed, the
 * main looper is run for a short time, and the screen the splash started, if any, is built and
 * printed too. A finally block always stops the heater, the broker and the cloud, even when a
 * screen throws.
 */
package com.talvefen.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.hmjd.zhongranbao.ui.activity.SplashActivity;
import com.talvefen.sdk.service.PushService;
import com.talvefen.stubs.CloudServer;
import com.talvefen.stubs.HeaterDevice;

import io.moquette.broker.Server;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-ins (the cloud on port 8086 with the account 13800000000 / secret, an MQTT
 * broker on 1883, the heater HMJD00A1 on both) and the app under Robolectric the way Android
 * starts it (the manifest's Application, then the launcher activity), and prints what each
 * screen shows.
 * Robolectric runs under JUnit, hence the one test; its name does not end in Test, so the test
 * run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // Turns the JUnit result into the exit status: 0 on success, 1 otherwise.
        System.exit(new JUnitCore().run(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The system property talvefen.cloud.port can replace the default port.
        CloudServer cloud = new CloudServer(Integer.getInteger("talvefen.cloud.port", 8086)).start();
        cloud.addAccount("13800000000", "secret");
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "1883");
        // No websocket listener, anonymous clients allowed and no persistence, so the broker
        // starts empty on every run and the app and heater can connect without credentials.
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        Server broker = new Server();
        broker.startServer(config);
        HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");
        heater.connect("tcp://127.0.0.1:1883");
        // The cloud passes device commands to this heater and hands the app the broker address for
        // push.
        cloud.setDeviceLink(heater);
        cloud.setPushUrl("tcp://127.0.0.1:1883");
        // Robolectric's part of binding: the screens' bindService gets the push service's binder.
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a PushService that Robolectric creates and sets up directly, not
        // from one the app starts.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                Robolectric.setupService(PushService.class).onBind(new Intent()));
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(screen);
            // Runs main-looper tasks posted up to 1.5 seconds ahead, so a delayed start of the
            // next screen happens inside this window.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Null when the splash started nothing within that window; then only the splash is
            // printed.
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                print(Robolectric.buildActivity(type, next).setup().get());
            }
        } finally {
            // Shut down in the reverse of the start order.
            heater.disconnect();
            broker.stopServer();
            cloud.stop();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority, and the hint is used only for an empty field, so each TextView
            // adds at most one bracketed entry.
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            } else if (hint != null && hint.length() > 0) {
                texts.append(" [").append(hint).append(']');
            }
        }
        // Recurses in child order, so the printout follows the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
