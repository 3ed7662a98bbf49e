/*
 * Drives the heater control screen and the weekly timer screen inside Robolectric, and checks that
 * the heater's state reaches the heating or bath fragment and that taps on them change values read
 * back from the HeaterDevice. Each test assigns its own AppProcess, and for push tests starts a
 * Moquette broker, before opening a screen. close() always dereferences process, so every test
 * must set it. Fragments are looked up by tag through heating() and bath(). Replies arrive
 * asynchronously, so assertions poll with AppProcess.await instead of checking at once.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.fragment.BathFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HeatControlFragment;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import io.moquette.broker.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The control screen: the heater's state arrives and a command changes it, by HTTP and by push. */
@RunWith(RobolectricTestRunner.class)
public class ControlJobTest {

    private AppProcess process;
    /**
     * Set only by startBroker(); it stays null in tests without push, which is why close() checks
     * it before stopping.
     */
    private Server broker;
    /**
     * One heater per test instance. Tests preset its values with set() before the screen opens and
     * read them back with get() to see what a command wrote to the device itself.
     */
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    @After
    public void close() throws Exception {
        heater.disconnect();
        if (broker != null) {
            broker.stopServer();
        }
        process.stop();
    }

    /**
     * Uses mstype "2" and lock "0". Only the locked-guest test passes other values ("1", "1").
     */
    private MainControlActivity_ openControlScreen() throws Exception {
        return openControlScreen("2", "0");
    }

    private MainControlActivity_ openControlScreen(String mstype, String lock) throws Exception {
        // Delegates to the process, so process must already be assigned when this is called.
        return process.openControlScreen(heater, mstype, lock);
    }

    /** Winter, so the heating tab opens; its power button turns the heater off and the tab shows it. */
    private void powerOffAndSeeIt(MainControlActivity_ screen) throws Exception {
        // The fragment alone is not enough: the assertions below read its protocol, which is
        // filled only once a status has arrived.
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        HeatControlFragment heating = heating(screen);
        assertTrue(heating.protocol.isOn);
        // An untouched heater is expected to report on, with warmth 60.
        assertEquals(60, heating.protocol.warmthTemp);
        heating.getView().findViewById(R.id.btn_power).performClick();
        // Waits for the reply to update protocol, then checks the heater recorded 0 at 0x10, so
        // the command reached the device and not only the UI.
        assertTrue(AppProcess.await(() -> !heating.protocol.isOn));
        assertEquals(0, heater.get(0x10)[0]);
    }

    private static BathFragment bath(MainControlActivity_ screen) {
        // The tags are used as they stand: "mFragmentByEmail" is the bath tab and
        // "mFragmentByPhone" the heating tab. Either lookup returns null until the screen has
        // added that fragment, and callers poll on that null.
        return (BathFragment) screen.getSupportFragmentManager().findFragmentByTag("mFragmentByEmail");
    }

    private static HeatControlFragment heating(MainControlActivity_ screen) {
        return (HeatControlFragment) screen.getSupportFragmentManager().findFragmentByTag("mFragmentByPhone");
    }

    @Test
    public void withoutPushTheCommandGoesThroughTheCloud() throws Exception {
        // No broker is started here, so the heater is reached only through the process's cloud.
        process = new AppProcess();
        MainControlActivity_ screen = openControlScreen();
        powerOffAndSeeIt(screen);
        // After the power-off round trip, both timer fields of the protocol are filled in.
        assertTrue(heating(screen).protocol.timer1 != null && heating(screen).protocol.timer24 != null);
        // Java serialization throws NotSerializableException if the protocol, or anything it holds
        // such as the timers, cannot be serialized. The test passes only if the write succeeds.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(heating(screen).protocol);
    }

    @Test
    public void aPushReadyBeforeAnyStatusLeavesTheScreenWaitingForIt() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "secret");
        process.addDevice(heater.getId(), "客厅");
        // The activity is built by hand instead of through openControlScreen, and the heater never
        // connects, so no status can arrive before onConnected is called directly.
        com.talvefen.hmjd.zhongranbao.bean.SocketDevice device = new com.talvefen.hmjd.zhongranbao.bean.SocketDevice();
        device.setId(heater.getId());
        device.setMstype("2");
        device.setOnline("1");
        android.content.Intent intent = new android.content.Intent(process.app, MainControlActivity_.class).putExtra("mSocketDevice", device);
        MainControlActivity_ screen = Robolectric.buildActivity(MainControlActivity_.class, intent).setup().get();
        screen.mPushCallBack.onConnected();
        // A push connection alone must not create either tab; both stay null until a status comes
        // in.
        assertEquals(null, heating(screen));
        assertEquals(null, bath(screen));
    }

    private String startBroker() throws Exception {
        // The broker starts first; the URL the app uses is then read from the system property
        // talvefen.push.url.
        broker = AppProcess.startBroker();
        return System.getProperty("talvefen.push.url");
    }

    private static boolean pushRunning(MainControlActivity_ screen) {
        try {
            // Any exception from the running check counts as not running, so await keeps polling
            // instead of failing the test.
            return screen.mPushService != null && screen.mPushService.isRunning();
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void withPushTheCommandGoesThroughTheBroker() throws Exception {
        // The heater joins the broker before the app process is created.
        heater.connect(startBroker());
        process = new AppProcess();
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> pushRunning(screen)));
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        // Dropping the device link after the first state has arrived leaves the broker as the only
        // route to the heater, so the shared power-off helper now checks the push path.
        process.cloud.setDeviceLink(null);
        powerOffAndSeeIt(screen);
    }

    @Test
    public void theOwnerLocksFromTheMenuAndTheNewStateArrivesByPush() throws Exception {
        String url = startBroker();
        process = new AppProcess();
        // Here the heater is not connected to the broker; only the cloud is given the push URL.
        process.cloud.setPushUrl(url);
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> pushRunning(screen)));
        screen.findViewById(R.id.more).performClick();
        // The menu item named device_un_lock leads to the dialog_lock_msg confirmation, and
        // confirming sets lock_state to "1".
        AppProcess.tapSheetItem(screen.getString(R.string.device_un_lock));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.dialog_lock_msg), String.valueOf(shadowOf(confirm).getMessage()));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppProcess.await(() -> "1".equals(screen.device.datas.lock_state)));
        // Once locked, the menu offers device_lock, whose confirmation shows dialog_unlock_msg.
        // The test stops at the message and does not confirm.
        screen.findViewById(R.id.more).performClick();
        AppProcess.tapSheetItem(screen.getString(R.string.device_lock));
        assertEquals(screen.getString(R.string.dialog_unlock_msg), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** The owner's control screen of a heater in summer: the bath tab shows its state. */
    private MainControlActivity_ openInSummer() throws Exception {
        process = new AppProcess();
        // Presets 0 at 0x20 before the screen opens, the value that makes the first status open
        // the bath tab (the season test sees 1 there in winter).
        heater.set(0x20, 0);
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> bath(screen) != null && bath(screen).protocol != null));
        return screen;
    }

    @Test
    public void summerOpensTheBathTabWhereTheWaterTemperatureIsSet() throws Exception {
        MainControlActivity_ screen = openInSummer();
        // Tapping the heating tab in this state only shows a toast, and the bath tab stays
        // visible.
        screen.findViewById(R.id.phoneRB).performClick();
        assertEquals("夏季模式不能设置采暖模式", ShadowToast.getTextOfLatestToast());
        assertTrue(bath(screen).isVisible());
        // The water temperature starts at 45, so one tap on bt_add gives 46 in the protocol and 46
        // on the heater at 0x21.
        bath(screen).getView().findViewById(R.id.bt_add).performClick();
        assertTrue(AppProcess.await(() -> bath(screen).protocol.bathTemp == 46));
        assertEquals(46, heater.get(0x21)[0]);
    }

    @Test
    public void comfortModeIsSwitchedOnAndASmartModeTheHeaterLacksIsDisabled() throws Exception {
        // The value preset at 0xA0 is what must leave sv_smart_mode unclickable while comfort mode
        // stays usable.
        heater.set(0xA0, 0x04);
        MainControlActivity_ screen = openInSummer();
        assertFalse(bath(screen).getView().findViewById(R.id.sv_smart_mode).isClickable());
        bath(screen).getView().findViewById(R.id.sv_comfortable_mode).performClick();
        assertTrue(AppProcess.await(() -> bath(screen).protocol.isComfortableMode));
        // Comfort mode switched on is recorded as 1 at 0x23 on the heater.
        assertEquals(1, heater.get(0x23)[0]);
    }

    @Test
    public void draggingTheBathArcSetsTheWaterTemperature() throws Exception {
        MainControlActivity_ screen = openInSummer();
        android.view.View arc = bath(screen).getView().findViewById(R.id.arc_progress_temp);
        // The arc is drawn once into an off-screen bitmap, so the view has drawn itself before the
        // touch search starts.
        arc.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // the finger lands on the edge of the thumb, off its centre, and lifts there
        touch:
        for (int y = 0; y < arc.getHeight(); y += 2) {
            // Scans every second pixel, row by row. The first point whose ACTION_DOWN the view
            // accepts gets an ACTION_UP at the same point 10 ms later, and the scan stops.
            for (int x = 0; x < arc.getWidth(); x += 2) {
                if (arc.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))) {
                    arc.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    break touch;
                }
            }
        }
        // The progress is read after the release. It must differ from the starting 45 to show the
        // touch moved it, and the failure message reports the value.
        int dragged = Math.round(((com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterArcProgressView) arc).getProgress());
        assertTrue(String.valueOf(dragged), dragged != 45);
        // The same rounded value must reach the heater at 0x21, which is why dragged is compared
        // as an int.
        assertTrue(AppProcess.await(() -> heater.get(0x21)[0] == dragged));
    }

    @Test
    public void theSeasonChangesOnlyWhileTheHeaterIsOn() throws Exception {
        process = new AppProcess();
        // The heater is off when the screen opens.
        heater.set(0x10, 0);
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        // While the heater is off, the season button only shows tip_power_on, and 0x20 stays 1.
        screen.findViewById(R.id.iv_right2).performClick();
        assertEquals(screen.getString(R.string.tip_power_on), ShadowToast.getTextOfLatestToast());
        assertEquals(1, heater.get(0x20)[0]);

        // The heater is switched on at the device, and onDataRefresh makes the fragment ask again
        // instead of waiting for a push.
        heater.set(0x10, 1);
        heating(screen).onDataRefresh();
        assertTrue(AppProcess.await(() -> heating(screen).protocol.isOn));
        screen.findViewById(R.id.iv_right2).performClick();
        // Now the same button switches to the bath tab, and the heater records 0 at 0x20.
        assertTrue(AppProcess.await(() -> bath(screen) != null && bath(screen).isVisible()));
        assertEquals(0, heater.get(0x20)[0]);
    }

    @Test
    public void aLockedHeaterRefusesItsGuestAndAReportedFaultIsShown() throws Exception {
        process = new AppProcess();
        heater.set(0x20, 0);
        // Presets 1 at 0x0F, whose status must raise a fault dialog whose message ends in ":E1".
        heater.set(0x0F, 1);
        // Opens as mstype "1" with lock "1".
        MainControlActivity_ screen = openControlScreen("1", "1");
        assertTrue(AppProcess.await(() -> bath(screen) != null && bath(screen).protocol != null));
        AlertDialog fault = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(fault).getMessage()).endsWith(":E1"));
        // Dismissed so that the next latest-dialog lookup returns the refusal, not the fault.
        fault.dismiss();
        bath(screen).getView().findViewById(R.id.btn_power).performClick();
        assertEquals("设备已被主人锁定，您无法控制该设备", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The refused power tap leaves the heater's 0x10 at 1.
        assertEquals(1, heater.get(0x10)[0]);
    }

    @Test
    public void noReplyWithinFiveSecondsIsReported() throws Exception {
        process = new AppProcess();
        MainControlActivity_ screen = openControlScreen();
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        // With the link gone and no broker, nothing answers the power command.
        process.cloud.setDeviceLink(null);
        heating(screen).getView().findViewById(R.id.btn_power).performClick();
        // No toast after 4 seconds, but send_timeout after 1 more, so the timeout fires between 4
        // and 5 seconds after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.send_timeout), ShadowToast.getTextOfLatestToast());
    }

    /** The weekly timer screen's last status from the heater (another request's answer may hide its loading dialog first). */
    private static com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol lastStatus(Timing24HoursByWeekActivity screen) {
        // Reads the private field protocol by reflection, so renaming that field breaks this
        // helper. A reflection failure becomes an AssertionError, so the test fails instead of
        // going on with a null.
        try {
            java.lang.reflect.Field protocol = Timing24HoursByWeekActivity.class.getDeclaredField("protocol");
            protocol.setAccessible(true);
            return (com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol) protocol.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theWeeklyTimerScreenSavesTheCheckedDaysHoursAndRefusesWithoutDayOrPower() throws Exception {
        process = new AppProcess();
        // This screen is opened without openControlScreen, so the heater is linked to the cloud
        // explicitly.
        process.cloud.setDeviceLink(heater);
        process.loginAs("13800000000", "secret");
        process.addDevice(heater.getId(), "客厅");
        com.talvefen.hmjd.zhongranbao.bean.SocketDevice device = new com.talvefen.hmjd.zhongranbao.bean.SocketDevice();
        device.setId(heater.getId());
        device.setOnline("1");
        // EXTRA_INIT_WEEK 3 must preselect rb_week_3.
        android.content.Intent intent = new android.content.Intent(process.app, Timing24HoursByWeekActivity_.class)
                .putExtra(Timing24HoursByWeekActivity_.EXTRA_SOCKET_DEVICE, device).putExtra(Timing24HoursByWeekActivity_.EXTRA_INIT_WEEK, 3);
        Timing24HoursByWeekActivity_ screen = Robolectric.buildActivity(Timing24HoursByWeekActivity_.class, intent).setup().get();
        // Runs work posted during start-up before polling for the first status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(AppProcess.await(() -> lastStatus(screen) != null));
        assertEquals(R.id.rb_week_3, ((android.widget.RadioGroup) screen.findViewById(R.id.week_radio_group)).getCheckedRadioButtonId());
        android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.gv_timer);
        // Hour 5's view is checked, then rebound to position 6 as a scrolling list would recycle
        // it. The save must still contain hour 5, so the checks are kept per position and not in
        // the recycled view.
        android.view.View hourFive = grid.getAdapter().getView(5, null, grid);
        hourFive.findViewById(R.id.cb_hour).performClick();
        grid.getAdapter().getView(6, hourFive, grid); // scrolled: hour 5's box now shows hour 6
        screen.findViewById(R.id.right).performClick();
        // The save shows up on the heater as exactly these four bytes at 0x71.
        assertTrue(AppProcess.await(() -> java.util.Arrays.equals(new byte[]{0x04, 0, 0, 3}, heater.get(0x71))));
        // the save's own answer (heater still on) must be in before the next query, or it may come last
        assertTrue(AppProcess.await(() -> lastStatus(screen).timer24 != null && lastStatus(screen).timer24.times[5]));

        ((android.widget.RadioGroup) screen.findViewById(R.id.week_radio_group)).clearCheck();
        // With no day checked, the save only shows select_week.
        screen.findViewById(R.id.right).performClick();
        assertEquals(screen.getString(R.string.select_week), ShadowToast.getTextOfLatestToast());
        heater.set(0x10, 0);
        // After the heater is turned off at the device, checking day 4 brings a status reporting
        // it off, and then saving is refused with tip_power_on.
        screen.findViewById(R.id.rb_week_4).performClick();
        assertTrue(AppProcess.await(() -> !lastStatus(screen).isOn));
        screen.findViewById(R.id.right).performClick();
        assertEquals(screen.getString(R.string.tip_power_on), ShadowToast.getTextOfLatestToast());
    }
}
