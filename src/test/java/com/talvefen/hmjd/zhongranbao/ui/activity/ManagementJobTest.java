/*
 * Drives device management, device editing and device settings in Robolectric after logging in and
 * adding heaters to the process's cloud. Each row's menu opens a sheet whose item is tapped by
 * text, and confirm() accepts the resulting dialog and runs the main looper so the posted
 * follow-up work happens. Results are checked both in the adapter's device and in the cloud's
 * record.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceAdapter;
import com.talvefen.stubs.CloudServer;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Device management from Mine: lock and unlock, and unbind only while unlocked. */
@RunWith(RobolectricTestRunner.class)
public class ManagementJobTest {

    /**
     * Assigned by each test before anything else, since stop() dereferences it.
     */
    private AppProcess process;

    @After
    public void stop() {
        process.stop();
    }

    private static void openMenuAndTap(DeviceManagementActivity_ screen, ListView list, String item) {
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1).performClick();
        AppProcess.tapSheetItem(item);
    }

    private static String confirm() {
        // The message is read before the positive button is clicked, and the looper is then idled
        // so work posted by the click runs before the caller asserts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Mine -> device management, listing the one heater the user added. */
    private DeviceManagementActivity_ openManagement() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "secret");
        process.addDevice("HMJD00A1", "客厅");
        DeviceManagementActivity_ screen = Robolectric.buildActivity(DeviceManagementActivity_.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.deviceListView);
        // The list fills asynchronously; exactly one device is expected.
        assertTrue(AppProcess.await(() -> list.getAdapter().getCount() == 1));
        return screen;
    }

    @Test
    public void aLockedHeaterIsUnboundOnlyAfterUnlocking() throws Exception {
        DeviceManagementActivity_ screen = openManagement();
        ListView list = (ListView) screen.findViewById(R.id.deviceListView);
        DeviceAdapter adapter = (DeviceAdapter) list.getAdapter();

        openMenuAndTap(screen, list, screen.getString(R.string.device_un_lock));
        assertEquals(screen.getString(R.string.dialog_lock_msg), confirm());
        assertTrue(AppProcess.await(() -> "1".equals(adapter.getDevice(0).datas.lock_state)));

        // Unbinding while locked still asks with dialog_msg_bind, but confirming leaves the heater
        // in the cloud.
        openMenuAndTap(screen, list, screen.getString(R.string.device_unbind));
        assertEquals(screen.getString(R.string.dialog_msg_bind), confirm());
        assertTrue(process.cloud.hasDevice("HMJD00A1"));

        openMenuAndTap(screen, list, screen.getString(R.string.device_lock));
        assertEquals(screen.getString(R.string.dialog_unlock_msg), confirm());
        assertTrue(AppProcess.await(() -> "0".equals(adapter.getDevice(0).datas.lock_state)));

        // Only after unlocking does confirming the unbind empty the list and remove the heater
        // from the cloud.
        openMenuAndTap(screen, list, screen.getString(R.string.device_unbind));
        confirm();
        assertTrue(AppProcess.await(() -> adapter.getCount() == 0));
        assertFalse(process.cloud.hasDevice("HMJD00A1"));
    }

    private static DeviceEditActivity_ openEdit(android.app.Activity from) {
        // Consumes the next started intent, so each call pairs with one edit tap.
        return Robolectric.buildActivity(DeviceEditActivity_.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theEditScreenLocksAndSavesTheAddress() throws Exception {
        DeviceManagementActivity_ screen = openManagement();
        ListView list = (ListView) screen.findViewById(R.id.deviceListView);
        openMenuAndTap(screen, list, screen.getString(R.string.device_edit));
        DeviceEditActivity_ edit = openEdit(screen);
        // The title is loaded asynchronously from the device's name.
        assertTrue(AppProcess.await(() -> "客厅".equals(edit.titleText.getText().toString())));
        assertFalse(edit.lockSwitch.isOpened());

        // The lock switch and the new address are saved together by btnFinish, and a reopened edit
        // screen must show both.
        edit.lockSwitch.performClick();
        edit.addressInput.setText("北京路1号");
        edit.findViewById(R.id.btnFinish).performClick();
        assertTrue(AppProcess.await(edit::isFinishing));

        openMenuAndTap(screen, list, screen.getString(R.string.device_edit));
        DeviceEditActivity_ again = openEdit(screen);
        assertTrue(AppProcess.await(() -> "北京路1号".equals(again.addressInput.getText().toString())));
        assertTrue(again.lockSwitch.isOpened());
        assertEquals(again.getString(R.string.text_lock), again.statusText.getText().toString());
    }

    @Test
    public void theClockIsSetOnTheTappedHeaterAndResetIsNotOffered() throws Exception {
        process = new AppProcess();
        HeaterDevice living = new HeaterDevice("HMJD00A1", "V1.0");
        HeaterDevice bedroom = new HeaterDevice("HMJD00A2", "V1.0");
        // Routes each call by id: "HMJD00A1" goes to living and every other id to bedroom.
        process.cloud.setDeviceLink(new CloudServer.DeviceLink() {
            private HeaterDevice of(String id) {
                return id.equals(living.getId()) ? living : bedroom;
            }

            public boolean isOnline(String id) {
                return of(id).isOnline(id);
            }

            public String control(String id, String command) {
                return of(id).control(id, command);
            }

            public String status(String id) {
                return of(id).status(id);
            }
        });
        process.loginAs("13800000000", "secret");
        process.addDevice(living.getId(), "客厅");
        process.addDevice(bedroom.getId(), "卧室");
        DeviceSettingActivity_ screen = Robolectric.buildActivity(DeviceSettingActivity_.class).setup().get();
        // The sheet may open before both devices are listed. tapSheetItem then throws
        // AssertionError, so the sheet is dismissed and the tap retried until "卧室" appears.
        assertTrue(AppProcess.await(() -> {
            screen.findViewById(R.id.time_calibration).performClick();
            try {
                AppProcess.tapSheetItem("卧室");
                return true;
            } catch (AssertionError notListedYet) {
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            }
        }));
        // Maps Calendar's Sunday=1 to Saturday=7 onto Monday=1 to Sunday=7. For Monday, (2 + 5) %
        // 7 + 1 = 1; for Sunday, (1 + 5) % 7 + 1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Byte 0 must be the current hour and byte 2 that weekday. The clock is re-read on each
        // poll.
        assertTrue(AppProcess.await(() -> bedroom.get(0x31)[2] == weekday
                && bedroom.get(0x31)[0] == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        // The other heater still holds the asserted value, so the clock reached only the tapped
        // heater.
        assertArrayEquals(new byte[]{14, 5, 3}, living.get(0x31));

        // Reset lets a device be picked and then only shows "暂无该功能".
        screen.findViewById(R.id.device_reset).performClick();
        AppProcess.tapSheetItem("客厅");
        assertEquals("暂无该功能", ShadowToast.getTextOfLatestToast());
    }
}
