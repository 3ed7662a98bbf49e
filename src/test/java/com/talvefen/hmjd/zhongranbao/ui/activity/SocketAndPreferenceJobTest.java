/*
 * Holds two separate tests. One checks that the preference screen stores the vibration setting
 * through SettingsUtil and that a new instance shows it again. The other opens the control screen
 * for a SocketDevice linked through process.cloud to a HeaterDevice, drives its switch, and checks
 * the heater's stored bytes and the failure toast once the link is dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.SettingsUtil;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sound and vibration settings, and the legacy smart-socket screen against the heater stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocketAndPreferenceJobTest {

    private AppProcess process;

    /**
     * Only the socket test creates a process; the preference test leaves it null.
     */
    @After
    public void stop() {
        if (process != null) {
            process.stop();
        }
    }

    @Test
    public void theVibrationSwitchIsStoredAndShownAgain() {
        PreferenceActivity_ screen = Robolectric.buildActivity(PreferenceActivity_.class).setup().get();
        ((ViewGroup) screen.vibrationSwitch).getChildAt(1).performClick();
        assertTrue(SettingsUtil.isVibrationSwitchOn(screen));
        assertFalse(SettingsUtil.isMusicSwitchOn(screen));
        // A fresh instance has to show the stored value.
        PreferenceActivity_ again = Robolectric.buildActivity(PreferenceActivity_.class).setup().get();
        assertTrue(((CheckBox) ((ViewGroup) again.vibrationSwitch).getChildAt(1)).isChecked());
    }

    @Test
    public void theSocketScreenLoadsItsStatusSwitchesAndReportsACommandNotAnswered() throws Exception {
        process = new AppProcess();
        HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");
        process.cloud.setDeviceLink(heater);
        process.loginAs("13800000000", "secret");
        process.addDevice(heater.getId(), "插座");
        SocketDevice device = new SocketDevice();
        device.setId(heater.getId());
        device.setTitle("插座");
        device.setOnline("1");
        // The device goes in the "mSocketDevice" extra, marked online.
        Intent intent = new Intent(process.app, DeviceControlActivity_.class).putExtra("mSocketDevice", device);
        DeviceControlActivity_ screen = Robolectric.buildActivity(DeviceControlActivity_.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.moreButton.getVisibility());
        // The loaded status first shows "0W", with the switch checked.
        assertTrue(AppProcess.await(() -> "0W".equals(screen.powerText.getText().toString())));
        assertTrue(screen.currentSwitch.isChecked());
        // A HardwareCmd with value "1200" passed straight to onHardwareCmd changes the text at
        // once, with no await: "1200" becomes "1200W".
        screen.onHardwareCmd(new com.talvefen.sdk.hardware.HardwareCmd(heater.getId(), 3, "1200"));
        assertEquals("1200W", screen.powerText.getText().toString());
        screen.currentSwitch.performClick();
        // Unchecking sends a command; the heater's first byte under 0x10 drops to 0 and the switch
        // follows.
        assertTrue(AppProcess.await(() -> heater.get(0x10)[0] == 0 && !screen.currentSwitch.isChecked()));
        // With no device link the next command gets no answer, which has to end in the
        // control_fail toast.
        process.cloud.setDeviceLink(null);
        screen.currentSwitch.performClick();
        assertTrue(AppProcess.await(() -> screen.getString(R.string.control_fail).equals(ShadowToast.getTextOfLatestToast())));
    }
}
