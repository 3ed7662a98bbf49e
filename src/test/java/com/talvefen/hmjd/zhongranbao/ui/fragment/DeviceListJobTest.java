/*
 * Exercises the devices tab of MainActivity_ against the cloud held in AppProcess, with one
 * account logged in by signIn for each test. Rows come from process.addDevice and are read through
 * the DeviceListAdapter on deviceListView; loading is asynchronous, so counts and fields are
 * checked through AppProcess.await. Row actions are reached by long-clicking a view built from the
 * adapter and tapping a sheet item, and dialogs are answered through confirm. A reload is forced
 * with DevicesFragment.onRefresh and detected by the adapter returning a new device object. A
 * HeaterDevice set as the cloud's device link makes rows online and records the bytes the switch
 * sends.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.activity.ConfigTypeChoiceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.VirtualExperienceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;
import com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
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

/** The device list on the main screen, filled from the cloud with the user's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobTest {

    private AppProcess process;

    /**
     * Each test starts logged in with a fresh process, before any screen is built.
     */
    @Before
    public void signIn() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "secret");
    }

    @After
    public void close() {
        process.stop();
    }

    @Test
    public void theMainScreenListsTheAddedHeaterWithTheOutdoorTemperature() throws Exception {
        process.addDevice("HMJD00A1", "客厅");
        // The outdoor temperature is given as the string "7" and compared as a string in the
        // adapter.
        process.cloud.setTemperature("7");

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.deviceListView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        // Both conditions are awaited together, as the rows and the temperature may arrive
        // separately.
        assertTrue(AppProcess.await(() -> adapter.getCount() == 1 && "7".equals(adapter.temperature)));
        assertEquals("客厅", adapter.getDevice(0).getTitle());
        // The account's own heater lists with type "2".
        assertEquals("2", adapter.getDevice(0).getMstype());
    }

    @Test
    public void eachTabShowsItsFragmentAndANewerReleaseIsOffered() throws Exception {
        // Release "99.0" is advertised, and the update dialog must name that version after
        // start-up.
        process.cloud.setRelease("99.0", "http://127.0.0.1/app.apk");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue(AppProcess.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(main.getString(R.string.update_found, "99.0"), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // tags[i] is the fragment tab i must show; the two arrays have to stay in the same order.
        String[] tags = {"mHomeFragment", "mModuleFragment", "mMineFragment", "mDevicesFragment"};
        int[] tabs = {R.id.home, R.id.moudle, R.id.mine, R.id.devices};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling commits the fragment change the click started, so visibility is settled.
            shadowOf(Looper.getMainLooper()).idle();
            for (String tag : tags) {
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
                // For tab i only tags[i] is visible; every other tag is absent or hidden. The tag
                // serves as the failure message.
                assertEquals(tag, tag.equals(tags[i]), shown != null && shown.isVisible());
            }
        }
    }

    @Test
    public void theVirtualExperienceListsItsDemoHeater() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.bt_virtual_experience).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ListView list = (ListView) Robolectric.buildActivity(VirtualExperienceActivity_.class, next).setup().get().findViewById(R.id.deviceListView);
        // Checked without waiting, so the demo list is filled during setup.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("测试", ((DeviceListAdapter) list.getAdapter()).getDevice(0).getTitle());
    }

    @Test
    public void theHeaderAsksForLocationThenOpensSetUpAndTheScanOpensTheCamera() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View header = main.getSupportFragmentManager().findFragmentByTag("mDevicesFragment").getView();
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the add button has to ask for location first.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        header.findViewById(R.id.more).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开定位权限", String.valueOf(shadowOf(dialog).getMessage()));
        // The positive button opens location settings for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on and both permissions granted, the same button opens the set-up type choice
        // directly.
        shadowOf(process.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        header.findViewById(R.id.more).performClick();
        assertEquals(ConfigTypeChoiceActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.left).performClick();
        // The left button opens the scanner for a result.
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theRowMenuSharesAndResetsTheNetworkThenTheListReloads() throws Exception {
        process.addDevice("HMJD00A1", "客厅");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.deviceListView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertTrue(AppProcess.await(() -> adapter.getCount() == 1));
        // Long-clicking a view made from the adapter opens the row's menu sheet.
        adapter.getView(0, null, list).performLongClick();
        AppProcess.tapSheetItem(main.getString(R.string.menu_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.talvefen.hmjd.zhongranbao.ui.activity.ShareDeviceActivity_", share.getComponent().getClassName());
        assertEquals("HMJD00A1", share.getStringExtra("deviceId"));

        adapter.getView(0, null, list).performLongClick();
        AppProcess.tapSheetItem(main.getString(R.string.reset_network));
        Intent reset = shadowOf(main).getNextStartedActivity();
        // The reset-network screen gets configDeviceType 2; the 0 default would mean no extra was
        // set.
        assertEquals(2, reset.getIntExtra("configDeviceType", 0));
        // A second device is added before the reset result comes back, so reaching two rows shows
        // the list reloaded on RESULT_OK.
        process.addDevice("HMJD00A2", "卧室");
        shadowOf(main).receiveResult(reset, android.app.Activity.RESULT_OK, null);
        assertTrue(AppProcess.await(() -> adapter.getCount() == 2));
    }

    /**
     * The switch is the second child of a newly built first row; building it on each call reads
     * the adapter's current state.
     */
    private static CheckBox powerSwitch(ListView list) {
        return (CheckBox) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
    }

    @Test
    public void theRowSwitchStartsAtTheHeatersPowerAndTurnsItOffAndOn() throws Exception {
        HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");
        process.cloud.setDeviceLink(heater);
        process.addDevice(heater.getId(), "客厅");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.deviceListView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertTrue(AppProcess.await(() -> adapter.getCount() == 1));
        // The row starts checked, following the linked heater's power.
        assertTrue(powerSwitch(list).isChecked());

        // setChecked fires the switch's listener, which sends the command; the heater's first byte
        // under 0x10 becomes 0.
        powerSwitch(list).setChecked(false);
        assertTrue(AppProcess.await(() -> heater.get(0x10)[0] == 0));
        // Kept to detect the reload: onRefresh must replace this object before the switch is read
        // again.
        Object listed = adapter.getDevice(0);
        DevicesFragment tab = (DevicesFragment) main.getSupportFragmentManager().findFragmentByTag("mDevicesFragment");
        tab.onRefresh((PullToRefreshView) tab.getView().findViewById(R.id.deviceListPullView));
        assertTrue(AppProcess.await(() -> adapter.getDevice(0) != listed));
        // After the reload the switch shows the heater as off, and the heater stays at 0, so
        // rebuilding the row sent no command.
        assertFalse(powerSwitch(list).isChecked());
        assertEquals(0, heater.get(0x10)[0]);

        powerSwitch(list).setChecked(true);
        // Checking the switch again sets the byte back to 1.
        assertTrue(AppProcess.await(() -> heater.get(0x10)[0] == 1));
    }

    /**
     * Answers the latest AlertDialog: with input, the last child of its view must be an EditText
     * and gets the text first; with null only the positive button is pressed. Idling then runs
     * what the click posted.
     */
    private static void confirm(String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
            ((EditText) form.getChildAt(form.getChildCount() - 1)).setText(input);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRowIsRenamedWithinSixteenCharactersOpenedWhenOnlineAndDeleted() throws Exception {
        HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");
        process.addDevice(heater.getId(), "客厅");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.deviceListView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertTrue(AppProcess.await(() -> adapter.getCount() == 1));

        // No device link is set yet, so the row is offline and a click only toasts.
        adapter.getView(0, null, list).performClick();
        assertEquals(main.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        Object listed = adapter.getDevice(0);
        // Three renames in order: the empty name is refused, "12345678901234567" has 17
        // characters, one over the 16 allowed, and is refused, and the last name is accepted.
        for (String name : new String[]{"", "12345678901234567", "卧室"}) {
            adapter.getView(0, null, list).performLongClick();
            AppProcess.tapSheetItem(main.getString(R.string.change_device_name));
            confirm(name);
        }
        assertTrue(ShadowToast.showedToast(main.getString(R.string.device_name_not_empty)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.device_name_lager)));
        // The accepted name arrives in a new device object after a reload.
        assertTrue(AppProcess.await(() -> adapter.getDevice(0) != listed && "卧室".equals(adapter.getDevice(0).getTitle())));

        // Setting the link only now and refreshing makes the row online, after which a click opens
        // the control screen.
        process.cloud.setDeviceLink(heater);
        DevicesFragment tab = (DevicesFragment) main.getSupportFragmentManager().findFragmentByTag("mDevicesFragment");
        tab.onRefresh((PullToRefreshView) tab.getView().findViewById(R.id.deviceListPullView));
        assertTrue(AppProcess.await(() -> adapter.getDevice(0).isOnline()));
        adapter.getView(0, null, list).performClick();
        assertEquals(MainControlActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        adapter.getView(0, null, list).performLongClick();
        AppProcess.tapSheetItem(main.getString(R.string.delete_device));
        // The delete confirm has no text field, so confirm gets null.
        confirm(null);
        assertTrue(AppProcess.await(() -> adapter.getCount() == 0));
        // Deletion has to reach the cloud, not just the list.
        assertFalse(process.cloud.hasDevice(heater.getId()));
    }
}
