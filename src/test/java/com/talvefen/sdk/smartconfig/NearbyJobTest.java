/*
 * Drives the SDK's LAN and Bluetooth code against a HeaterDevice and Robolectric's Bluetooth
 * shadows: UDP discovery through UdpScanManager, a TcpConnection to the heater's loopback port,
 * and an ApScanner scan fed with hand-built advertisements. Each test gets a fresh AppProcess,
 * which resets the SDK singletons it lists and starts a CloudServer and the push service. After
 * each test the heater is disconnected and the process stopped, which clears the UDP settings.
 * Waiting always runs the main looper: AppProcess.await polls for up to 20 s, while idleFor moves
 * the looper's clock forward to fire delayed tasks such as the end of a scan.
 */
package com.talvefen.sdk.smartconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvefen.sdk.bean.UDPScanInfo;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's calls to heaters nearby: LAN discovery and the kept-alive TCP link against the heater
 * stand-in on loopback, and the Bluetooth scan for heaters not yet set up (Robolectric's radio).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobTest {

    private final AppProcess process = new AppProcess();
    private final HeaterDevice heater = new HeaterDevice("HMJD00A1", "V1.0");

    /**
     * Declared because the AppProcess field initializer throws Exception, and Java then requires
     * every constructor to declare it.
     */
    public NearbyJobTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        heater.disconnect();
        process.stop();
    }

    @Test
    public void discoveryReportsTheHeaterOnceAndAnEmptyScanAsNull() throws Exception {
        // Binds two free UDP ports briefly to learn their numbers, points the talvefen.udp.*
        // properties at them, and has the heater listen there.
        AppProcess.heaterAwaitsSetUp(heater);
        // A list any thread may add to while the test reads it.
        List<UDPScanInfo> found = new CopyOnWriteArrayList<>();
        List<Map<String, UDPScanInfo>> finished = new ArrayList<>();
        UdpScanManager scanner = UdpScanManager.getInstance(process.app);
        scanner.addListener(new UdpScanManager.UdpScanListener() {
            @Override
            public void onDeviceFound(UDPScanInfo info) {
                found.add(info);
            }

            @Override
            public void onScanFinished(Map<String, UDPScanInfo> results) {
                finished.add(results);
            }
        });
        scanner.startScan();
        assertTrue(AppProcess.await(() -> !found.isEmpty()));
        assertEquals("127.0.0.1", found.get(0).ip);
        assertEquals("HMJD00A1", found.get(0).deviceId);
        assertTrue(found.get(0).data.startsWith("AA"));
        // Feeds the listener the same heater's reply a second time, as raw text with the same
        // data. The size check after it shows that a repeat is not reported again.
        scanner.udpListener.onReceive(new com.talvefen.sdk.protocol.UDPData("127.0.0.1", 0, "127.0.0.1,/HMJD00A1/S00/1/" + found.get(0).data));
        assertEquals(1, found.size());
        // Advancing the main looper 3 s lets the scan's timed end run. The finished map is keyed
        // by device id and holds an entry equal to the one reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(found.get(0), finished.get(0).get("HMJD00A1"));

        // With the heater gone, the second scan hears nothing and reports null, not an empty map.
        heater.disconnect();
        scanner.startScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, finished.get(1));
    }

    @Test
    public void theKeptAliveLinkPollsTheHeaterAndFailsWhenNoneAnswers() throws Exception {
        // freePort binds port 0 and closes the socket at once, so the port is free but not
        // reserved.
        int port = AppProcess.freePort();
        heater.listenOnLan(port);
        List<String> lines = new CopyOnWriteArrayList<>();
        AtomicBoolean failed = new AtomicBoolean();
        TcpConnection.Callback callback = new TcpConnection.Callback() {
            @Override
            public void onReceive(String line) {
                lines.add(line);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        };
        TcpConnection link = new TcpConnection("HMJD00A1", "127.0.0.1", port, callback);
        link.open();
        assertTrue(AppProcess.await(() -> !lines.isEmpty()));
        // The first line the heater sends over the link has the same /HMJD00A1/S00/1/ form and AA
        // data start as the discovery reply.
        assertTrue(lines.get(0).startsWith("/HMJD00A1/S00/1/AA"));
        link.disconnect();

        // Nothing listens on this second free port, so opening the link there must end in
        // onFailure.
        new TcpConnection("HMJD00A1", "127.0.0.1", AppProcess.freePort(), callback).open();
        assertTrue(AppProcess.await(failed::get));
    }

    /** An advertisement: the local name, and the manufacturer data that starts with the MAC. */
    private static android.bluetooth.le.ScanResult advertisement(String name, String mac, String more) {
        // Builds two AD structures, each led by a length byte that counts the type byte plus the
        // payload: 0x09 with the UTF-8 name, then 0xFF with the bytes of mac+more. For "HMJD",
        // "A1B2C3D4E5F6" and "01" that gives 05 09 'H' 'M' 'J' 'D', then 08 FF A1 B2 C3 D4 E5 F6
        // 01.
        byte[] nameBytes = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String hex = mac + more;
        byte[] data = new byte[hex.length() / 2];
        // Two hex characters make one byte; with an odd-length string the last character is
        // dropped by the integer division.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        java.io.ByteArrayOutputStream record = new java.io.ByteArrayOutputStream();
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        record.write(data.length + 1);
        record.write(0xFF);
        record.write(data, 0, data.length);
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // Every result comes from the same device address, with RSSI -50 and timestamp 0.
        // Android's ScanRecord reads the first two bytes of the 0xFF field as a little-endian
        // manufacturer id (A1 B2 gives 0xB2A1) and keeps the rest as that id's data.
        return new android.bluetooth.le.ScanResult(device, android.bluetooth.le.ScanRecord.parseFromBytes(record.toByteArray()), -50, 0L);
    }

    @Test
    public void theBluetoothScanReportsEachHeaterOnceAndAgainOnlyWhenItsRecordChanges() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        List<String> events = new CopyOnWriteArrayList<>();
        // A one-element array, so the anonymous listener can read a flag the test changes later.
        boolean[] allowed = {false};
        ApScanner.ScanListener listener = new ApScanner.ScanListener() {
            @Override
            public boolean isBluetoothOn() {
                return adapter.isEnabled();
            }

            @Override
            public boolean checkPermissions(String[] permissions) {
                return allowed[0];
            }

            @Override
            public void onScanStart() {
                events.add("start");
            }

            @Override
            public void onDeviceFound(com.talvefen.sdk.bean.APBean bean, boolean isAdd) {
                events.add(bean.getDisplayName() + " " + bean.getKey() + " " + isAdd);
            }

            @Override
            public void onScanStop() {
                events.add("stop");
            }
        };
        // With permissions refused the scan does not start: no event at all, not even "start".
        ApScanner.getInstance().startScan(listener, "HMJD", null);
        assertTrue(events.isEmpty());

        allowed[0] = true;
        ApScanner.getInstance().startScan(listener, "HMJD", null);
        // Each callback ApScanner registered with the shadowed LE scanner receives the four
        // advertisements in turn.
        for (android.bluetooth.le.ScanCallback radio : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // The same record twice, then a non-matching name with the same MAC, then the same MAC
            // with a changed trailing byte.
            for (String[] heard : new String[][]{{"HMJD", "01"}, {"HMJD", "01"}, {"LAMP", "01"}, {"HMJD", "02"}}) {
                radio.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(heard[0], "A1B2C3D4E5F6", heard[1]));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first HMJD/01 is reported with isAdd true; its repeat and LAMP are not reported at
        // all; HMJD/02 is reported again with isAdd false. The name shown is the prefix plus the
        // MAC's last six hex digits, and the key is the whole MAC. "stop" must arrive within the 5
        // s of looper time.
        assertEquals(java.util.Arrays.asList("start", "HMJDD4E5F6 A1B2C3D4E5F6 true", "HMJDD4E5F6 A1B2C3D4E5F6 false", "stop"), events);
    }
}
