/*
 * Covers sharing a heater between two accounts in one AppProcess. shareWithAGuest logs in as the
 * owner, adds a heater and renders its QR code. It then logs in as the guest, decodes a picture of
 * that code through CaptureActivity and delivers the scan to the devices tab, where the heater
 * appears as a shared row. The helper creates the process and ends logged in as the owner again,
 * so each test's revoke step runs in the owner's session.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;
import com.talvefen.hmjd.zhongranbao.ui.fragment.DevicesFragment;
import com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a heater: the owner's QR code, the guest's scan, the owner revoking it. */
@RunWith(RobolectricTestRunner.class)
public class SharingJobTest {

    private AppProcess process;

    @After
    public void stop() {
        process.stop();
    }

    /** The owner shows the heater's code, the guest scans it from the device list. */
    private void shareWithAGuest() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "owner1");
        process.addDevice("HMJD00A1", "客厅");

        Intent share = new Intent(process.app, ShareDeviceActivity_.class).putExtra("deviceId", "HMJD00A1");
        ShareDeviceActivity_ sharing = Robolectric.buildActivity(ShareDeviceActivity_.class, share).setup().get();
        ImageView qr = (ImageView) sharing.findViewById(R.id.iv_qrcode);
        // After setup() the view has a laid-out width, which the drawn code's width is matched
        // against.
        assertTrue(qr.getWidth() > 100);
        // the placeholder is a bitmap too: wait for the code drawn at the view's laid-out width
        assertTrue(AppProcess.await(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == qr.getWidth()));
        // The finished code bitmap, kept to hand to the scanner as a picture.
        Bitmap drawn = ((BitmapDrawable) qr.getDrawable()).getBitmap();

        process.loginAs("13900000000", "guest1");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The tab is fetched so the scan result can be delivered to it directly.
        DevicesFragment devices = (DevicesFragment) main.getSupportFragmentManager().findFragmentByTag("mDevicesFragment");
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ViewGroup scanForm = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the capture screen's root layout starts an activity; answering it
        // with RESULT_OK and the picture under "data" gives the screen an image to decode.
        scanForm.getChildAt(2).performClick();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", onScreen(drawn)));
        Intent scanned = shadowOf(scan).getResultIntent();
        // The decoded text must equal the cloud's share code for this heater, so the drawn code
        // and the decode agree.
        assertEquals(process.cloud.shareCode("HMJD00A1"), scanned.getStringExtra("BAR_CODE"));
        // Delivered by hand with REQUEST_SCAN, as the tab's own scan request would return it.
        devices.onActivityResult(DevicesFragment.REQUEST_SCAN, Activity.RESULT_OK, scanned);
        DeviceListAdapter list = (DeviceListAdapter) ((ListView) main.findViewById(R.id.deviceListView)).getAdapter();
        assertTrue(AppProcess.await(() -> list.getCount() == 1));
        // The guest's shared row has type "1"; the owner's own heater lists with "2" in the
        // device-list tests.
        assertEquals("1", list.getDevice(0).getMstype());
        // Back to the owner's session for the callers' revoke steps.
        process.loginAs("13800000000", "owner1");
    }

    /** A picture of the drawn code as the screen shows it: its clear pixels on the white page. */
    private static Bitmap onScreen(Bitmap drawn) {
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        // Copies every pixel row by row, using the width as the stride.
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Alpha below 128 becomes opaque white and the rest is kept: a fully clear 0x00000000
            // has black channels and would read as dark, but becomes 0xFFFFFFFF, while an opaque
            // module pixel stays as drawn.
            pixels[i] = Color.alpha(pixels[i]) < 128 ? Color.WHITE : pixels[i];
        }
        // A new ARGB_8888 bitmap of the same size; the drawn bitmap is left as it was.
        return Bitmap.createBitmap(pixels, drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aScannedShareCodeGivesTheGuestTheHeaterUntilTheOwnerRevokesIt() throws Exception {
        shareWithAGuest();
        Intent manage = new Intent(process.app, ShareDevicesManagerActivity_.class).putExtra("deviceId", "HMJD00A1");
        ShareDevicesManagerActivity_ manager = Robolectric.buildActivity(ShareDevicesManagerActivity_.class, manage).setup().get();
        ListView guests = (ListView) manager.findViewById(R.id.share_list);
        // The owner's guest list fills asynchronously; exactly one guest is expected.
        assertTrue(AppProcess.await(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 1));
        // The row is built from the adapter rather than taken from the laid-out list, and its
        // button is clicked there.
        android.view.View row = guests.getAdapter().getView(0, null, guests);
        row.findViewById(R.id.bt_cancel_authorization).performClick();
        assertTrue(AppProcess.await(() -> guests.getAdapter().getCount() == 0));
    }

    @Test
    public void mySharesListEachSharedHeaterWithItsGuestsAndRevoke() throws Exception {
        shareWithAGuest();
        MyShareDevicesActivity_ shares = Robolectric.buildActivity(MyShareDevicesActivity_.class).setup().get();
        ExpandableListView list = (ExpandableListView) shares.findViewById(R.id.list);
        assertTrue(AppProcess.await(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 1 && list.getExpandableListAdapter().getChildrenCount(0) == 1));
        // One group, the heater, with one child, the guest; the guest row's last view is the
        // revoke control.
        ViewGroup guest = (ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        guest.getChildAt(guest.getChildCount() - 1).performClick();
        // Revoking the only guest removes the heater's group entirely.
        assertTrue(AppProcess.await(() -> list.getExpandableListAdapter().getGroupCount() == 0));
    }
}
