package com.talvefen.hmjd.zhongranbao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity_;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;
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
        process.cloud.setTemperature("7");

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.deviceListView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertTrue(AppProcess.await(() -> adapter.getCount() == 1 && "7".equals(adapter.temperature)));
        assertEquals("客厅", adapter.getDevice(0).getTitle());
        assertEquals("2", adapter.getDevice(0).getMstype());
    }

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

        adapter.getView(0, null, list).performClick();
        assertEquals(main.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        Object listed = adapter.getDevice(0);
        for (String name : new String[]{"", "12345678901234567", "卧室"}) {
            adapter.getView(0, null, list).performLongClick();
            AppProcess.tapSheetItem(main.getString(R.string.change_device_name));
            confirm(name);
        }
        assertTrue(ShadowToast.showedToast(main.getString(R.string.device_name_not_empty)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.device_name_lager)));
        assertTrue(AppProcess.await(() -> adapter.getDevice(0) != listed && "卧室".equals(adapter.getDevice(0).getTitle())));

        process.cloud.setDeviceLink(heater);
        DevicesFragment2 tab = (DevicesFragment2) main.getSupportFragmentManager().findFragmentByTag("mDevicesFragment");
        tab.onRefresh((PullToRefreshView) tab.getView().findViewById(R.id.deviceListPullView));
        assertTrue(AppProcess.await(() -> adapter.getDevice(0).isOnline()));
        adapter.getView(0, null, list).performClick();
        assertEquals(MainControlActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        adapter.getView(0, null, list).performLongClick();
        AppProcess.tapSheetItem(main.getString(R.string.delete_device));
        confirm(null);
        assertTrue(AppProcess.await(() -> adapter.getCount() == 0));
        assertFalse(process.cloud.hasDevice(heater.getId()));
    }
}
