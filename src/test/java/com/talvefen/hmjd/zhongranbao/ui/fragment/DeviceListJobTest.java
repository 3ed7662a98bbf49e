package com.talvefen.hmjd.zhongranbao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainActivity_;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
