/*
 * Drives the control screen's heating fragment and the parameter screen under Robolectric against
 * a HeaterDevice whose registers each test presets with set and reads back with get. Each test
 * builds a fresh AppProcess, opens the control screen through it, and waits with AppProcess.await
 * until the fragment exists and has its protocol. It then clicks views and checks two things: the
 * fragment's protocol fields and the bytes the device received. Screens started along the way are
 * taken from Robolectric's record of started intents and built by next. Dialog and toast results
 * are read through Robolectric shadows, and the main looper is idled after dialog buttons so that
 * posted work finishes before the asserts.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.activity.AppointmentSettingActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.ParameterSettingsActivity_;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The heating tab's schedules and the parameter screen, from the control screen, against the heater stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeatingJobTest {

    /**
     * Built before each test and stopped after it, so nothing a test opens outlives it.
     */
    private AppProcess process;
    /**
     * JUnit makes a new instance for each test method, so register values set in one test never
     * reach another.
     */
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    @Before
    public void start() throws Exception {
        process = new AppProcess();
    }

    @After
    public void stop() {
        process.stop();
    }

    private HeatControlFragment openHeating(MainControlActivity_ screen) throws Exception {
        // The fragment is added by the screen and its protocol is filled later; waiting for both
        // keeps the clicks that follow from running against a null protocol. A false result from
        // await fails the test here.
        assertTrue(AppProcess.await(() -> heating(screen) != null && heating(screen).protocol != null));
        return heating(screen);
    }

    private static HeatControlFragment heating(MainControlActivity_ screen) {
        // Gives null until the screen has added a fragment under this tag.
        return (HeatControlFragment) screen.getSupportFragmentManager().findFragmentByTag("mFragmentByPhone");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the activity started most recently and checks that it targets the
        // expected class. The activity is built from that same intent so that its extras, such as
        // the device id, reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first in child order and adds every NumberPicker to found. The timer
     * test depends on that order: the first picker found is the hour wheel and the second is the
     * minute wheel.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A heater with the weekly 24-hour timer: its appointment panel open on Monday, hour 5 tapped. */
    private HeatControlFragment mondayWithHourFiveTapped() throws Exception {
        heater.set(0x11, 1);
        heater.set(0x71, 0, 0, 0, 2); // the status shows Tuesday, so Monday comes only with the panel's own query
        HeatControlFragment heating = openHeating(process.openControlScreen(heater, "2", "0"));
        heating.getView().findViewById(R.id.bt_appointment).performClick();
        // Both conditions are needed. The adapter exists once the panel is built, but weekday
        // reads 1 only after the panel's own query has been answered.
        assertTrue(AppProcess.await(() -> heating.timerGridAdapter != null && heating.protocol.timer24.weekday == 1));
        ((GridView) heating.timerViews.get(0).findViewById(R.id.gv_timer)).performItemClick(null, 5, 5);
        return heating;
    }

    @Test
    public void theWeeklyGridIsSavedPerWeekday() throws Exception {
        HeatControlFragment heating = mondayWithHourFiveTapped();
        heating.getView().findViewById(R.id.bt_save).performClick();
        // The save is treated as done when hour 5 reads back as set in the protocol, and only then
        // is the register compared byte for byte.
        assertTrue(AppProcess.await(() -> heating.protocol.timer24.times[5]));
        assertArrayEquals(new byte[]{0x04, 0, 0, 1}, heater.get(0x71));

        // Choosing weekday 3 from the date sheet must load that day's grid, in which hour 5 is
        // clear. It must also move the one shared adapter onto the third page, which is index 2.
        heating.getView().findViewById(R.id.ll_date).performClick();
        AppProcess.tapSheetItem(heating.getString(R.string.week_3));
        assertTrue(AppProcess.await(() -> heating.protocol.timer24.weekday == 3));
        assertFalse(heating.protocol.timer24.times[5]);
        assertEquals(heating.timerGridAdapter, ((GridView) heating.timerViews.get(2).findViewById(R.id.gv_timer)).getAdapter());
    }

    @Test
    public void aTimerTheHeaterReportsMeanwhileIsOfferedInPlaceOfTheUnsavedOne() throws Exception {
        HeatControlFragment heating = mondayWithHourFiveTapped();
        // While the tapped hour is still unsaved, the device now reports a different timer, and
        // onDataRefresh makes the fragment fetch it.
        heater.set(0x71, 0x80, 0, 0, 1);
        heating.onDataRefresh();
        // The fragment takes in the reported timer (hour 0 set) and asks through confirmDialog
        // whether to show it.
        assertTrue(AppProcess.await(() -> heating.protocol.timer24.times[0] && heating.confirmDialog != null && heating.confirmDialog.isShowing()));
        assertEquals(heating.getString(R.string.new_timer_come), String.valueOf(shadowOf(heating.confirmDialog).getMessage()));
        // Accepting puts the reported times into the grid, so hour 0 is on and the tapped hour 5
        // is gone. Idling first lets the click's posted work run.
        heating.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heating.timerGridAdapter.getTimes().get(0));
        assertFalse(heating.timerGridAdapter.getTimes().get(5));
    }

    @Test
    public void sleepModeAndTheFirstTimerAreSwitchedOn() throws Exception {
        heater.set(0x11, 3);
        HeatControlFragment heating = openHeating(process.openControlScreen(heater, "2", "0"));
        heating.getView().findViewById(R.id.sv_sleep_mode).performClick();
        assertTrue(AppProcess.await(() -> heating.protocol.isSleepMode));
        // The sleep switch is checked in the fragment's protocol and also in the first byte the
        // device holds at 0x28.
        assertEquals(1, heater.get(0x28)[0]);
        heating.getView().findViewById(R.id.bt_appointment).performClick();
        assertTrue(AppProcess.await(() -> !heating.timerViews.isEmpty()));
        // The switch on the first timer page writes 1 into the first byte of 0x81.
        heating.timerViews.get(0).findViewById(R.id.sv_1).performClick();
        assertTrue(AppProcess.await(() -> heater.get(0x81)[0] == 1));
    }

    @Test
    public void aPModeIsPickedByPagingAndSaved() throws Exception {
        heater.set(0x11, 5);
        HeatControlFragment heating = openHeating(process.openControlScreen(heater, "2", "0"));
        heating.getView().findViewById(R.id.bt_appointment).performClick();
        // With this status value the appointment panel builds six pages.
        assertTrue(AppProcess.await(() -> heating.timerViews.size() == 6));
        // Idling lets the pager's page-change callback record the mode before the save is clicked.
        heating.modePager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        heating.getView().findViewById(R.id.bt_save).performClick();
        assertTrue(AppProcess.await(() -> heating.protocol.pMode == 2));
        // Saving page index 2 stores 2 both in the protocol and in the device's first byte at
        // 0xA1.
        assertEquals(2, heater.get(0xA1)[0]);
    }

    @Test
    public void aTimerIsSetOnItsScreen() throws Exception {
        heater.set(0x11, 3);
        MainControlActivity_ screen = process.openControlScreen(heater, "2", "0");
        HeatControlFragment heating = openHeating(screen);
        heating.getView().findViewById(R.id.bt_appointment).performClick();
        assertTrue(AppProcess.await(() -> !heating.timerViews.isEmpty()));
        heating.timerViews.get(0).findViewById(R.id.ll_temp1).performClick();
        // Tapping the first timer's temperature row opens the appointment setting screen for that
        // timer.
        AppointmentSettingActivity_ setting = next(screen, AppointmentSettingActivity_.class);

        setting.findViewById(R.id.rl_timer_power_on).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog's pickers are not reachable by id, so they are collected from its decor
        // view.
        List<NumberPicker> hourAndMinute = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        hourAndMinute.get(0).setValue(7);
        hourAndMinute.get(1).setValue(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right-hand header button saves the timer. The screen finishes and shows the success
        // toast.
        setting.findViewById(R.id.right).performClick();
        assertTrue(AppProcess.await(setting::isFinishing));
        assertEquals(setting.getString(R.string.save_susscess), ShadowToast.getTextOfLatestToast());
        // The register holds the picked 7 and 30 as its second and third bytes.
        assertArrayEquals(new byte[]{1, 7, 30, 8, 0, 50, 1}, heater.get(0x81));
    }

    private static String value(ListView rows, int row) {
        // Asks the adapter for a new row view instead of reading the list's children, so the value
        // is current even though the list was never laid out. Each row is expected to be a
        // ViewGroup whose second child is a TextView.
        return ((TextView) ((ViewGroup) rows.getAdapter().getView(row, null, rows)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theWeatherBeforeAnyStatusOfTheHeaterAddsNoParameterRow() throws Exception {
        process.loginAs("13800000000", "secret");
        process.addDevice(heater.getId(), "客厅");
        Intent intent = new Intent(process.app, ParameterSettingsActivity_.class).putExtra(ParameterSettingsActivity_.EXTRA_DEVICE_ID, heater.getId());
        ParameterSettingsActivity_ parameters = Robolectric.buildActivity(ParameterSettingsActivity_.class, intent).setup().get();
        // getDeclaredField sees only fields declared on the class itself, so the lookup names
        // ParameterSettingsActivity and not its generated subclass.
        java.lang.reflect.Field weather = com.talvefen.hmjd.zhongranbao.ui.activity.ParameterSettingsActivity.class.getDeclaredField("currentTemperature");
        weather.setAccessible(true);
        assertTrue(AppProcess.await(() -> {
            try {
                return weather.get(parameters) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // Once the weather has arrived but the heater has sent no status, the list still has zero
        // rows.
        assertEquals(0, ((ListView) parameters.findViewById(R.id.paramerListView)).getAdapter().getCount());
    }

    @Test
    public void everyParameterIsShownTheRoomTemperatureIsKeptWithinItsRangeAndTheClockIsSet() throws Exception {
        heater.set(0x35, 1);
        heater.set(0x73, 0xAB);
        MainControlActivity_ screen = process.openControlScreen(heater, "2", "0");
        openHeating(screen);
        screen.findViewById(R.id.more).performClick();
        AppProcess.tapSheetItem(screen.getString(R.string.parameter_setting));
        ParameterSettingsActivity_ parameters = next(screen, ParameterSettingsActivity_.class);
        ListView rows = (ListView) parameters.findViewById(R.id.paramerListView);
        // Rows appear only after the heater's status arrives; the check below needs at least row
        // 29.
        assertTrue(AppProcess.await(() -> rows.getAdapter().getCount() > 2));
        // Row 3 reflects register 0x35 and row 29 shows 0xAB as the hex text "AB". No row may
        // still show the not-available text.
        assertTrue(AppProcess.await(() -> "单暖机".equals(value(rows, 3)) && "AB".equals(value(rows, 29))
                && java.util.stream.IntStream.range(0, rows.getAdapter().getCount()).noneMatch(i -> value(rows, i).contains(parameters.getString(R.string.not_available)))));

        // Row 1 is typed twice. 40 lies outside the range and only gives the temp_limit_5_35
        // toast; 22 is sent and lands in the first byte of 0x19.
        for (String typed : new String[]{"40", "22"}) {
            rows.getAdapter().getView(1, null, rows).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppProcess.await(() -> heater.get(0x19)[0] == 22));
        assertTrue(ShadowToast.showedToast(parameters.getString(R.string.temp_limit_5_35)));

        // Confirming row 2's dialog as it opened sends the phone's clock to the device.
        rows.getAdapter().getView(2, null, rows).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar numbers the days Sunday 1 to Saturday 7, and this maps Monday to 1 and Sunday
        // to 7. For example, Wednesday 4 gives (4+5)%7+1 = 3, and Sunday 1 gives 6%7+1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        assertTrue(AppProcess.await(() -> heater.get(0x31)[0] == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                && heater.get(0x31)[2] == weekday));
    }
}
