package com.talvefen.stubs;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN for a gas heater (a device is not rebuilt here). It keeps its own state (power,
 * season, temperatures, modes, timers, P-mode, clock, error code, the parameters), applies each
 * write frame (type 02), answers a status query (06) with a type-03 frame of its whole state and a
 * version query (01) with its version text, in the HMJD frame format: AA, length (2 bytes), type,
 * key/value pairs, XOR check byte, 0A, in upper-case hex. Commands and answers travel in the
 * envelope "/<deviceId>/S<code>/1/<frame>" (the power switch: "/<deviceId>/S01/1/<1|0>"), by MQTT
 * (device/<id>/cmd in, device/<id>/reply out) or through the cloud stand-in's DeviceLink. Before it
 * has a network it plays the heater waiting to be set up: it reads the Wi-Fi name and password from the AirKiss-style stream (each
 * datagram's length is one value) or from an Elian datagram, and once it has them answers the
 * app's "<path>/SMNT" probe with "/<id><path>/<version>" on the app's port. In AP mode it takes
 * them over TCP on its own network: one line, Base64 of AES-CBC over "SETWIFI,ssid,password" with
 * the MD5 of its network name as key and the MD5 of the key as IV, answered "/<id>/OK". On the
 * LAN it answers the discovery probe ".../S0000" and, over TCP, the keep-alive poll.
 */
public class HeaterDevice implements CloudServer.DeviceLink {

    /** The keys this heater knows, with their value lengths in bytes. */
    private static final Map<Integer, Integer> LENGTHS = new HashMap<>();

    static {
        int[][] keys = {{0x10, 1}, {0x0F, 1}, {0x11, 1}, {0x19, 1}, {0x20, 1}, {0x21, 1}, {0x22, 1}, {0x23, 1}, {0x24, 1},
                {0x25, 1}, {0x26, 1}, {0x27, 1}, {0x28, 1}, {0x31, 3}, {0x42, 1}, {0x46, 1}, {0x51, 1}, {0x53, 1}, {0x54, 1},
                {0x55, 1}, {0x58, 2}, {0x63, 1}, {0x69, 1}, {0x71, 4}, {0x78, 1}, {0x81, 7}, {0x82, 7}, {0x83, 7}, {0x84, 7},
                {0xA0, 1}, {0xA1, 1}, {0x35, 1}, {0x36, 1}, {0x40, 1}, {0x43, 1}, {0x49, 1}, {0x52, 1}, {0x57, 1}, {0x59, 1},
                {0x60, 1}, {0x61, 1}, {0x62, 1}, {0x64, 1}, {0x65, 1}, {0x66, 1}, {0x67, 1}, {0x68, 1}, {0x72, 1}, {0x73, 1},
                {0x74, 1}, {0x75, 1}};
        for (int[] key : keys) {
            LENGTHS.put(key[0], key[1]);
        }
    }

    private final String id;
    private final String version;
    private final Map<Integer, byte[]> state = new TreeMap<>();
    private final Map<Integer, byte[]> dayHours = new HashMap<>();
    private volatile BlockingConnection connection;
    private volatile DatagramSocket setUpSocket;
    private volatile java.net.ServerSocket apSocket;
    private volatile java.net.ServerSocket lanSocket;
    private volatile String joinedSsid;
    private volatile String joinedPassword;
    // What the stream has told so far: its total length, the password length, the blocks.
    private int streamLength = -1;
    private int passwordLength = -1;
    private int previous = -1;
    private boolean expectIndex;
    private int block = -1;
    private final Map<Integer, java.io.ByteArrayOutputStream> blocks = new TreeMap<>();

    public HeaterDevice(String id, String version) {
        this.id = id;
        this.version = version;
        int[][] initial = {{0x10, 1}, {0x0F, 0}, {0x11, 1}, {0x19, 20}, {0x20, 1}, {0x21, 45}, {0x22, 60}, {0x23, 0}, {0x24, 0},
                {0x25, 0}, {0x26, 0}, {0x27, 0}, {0x28, 0}, {0x42, 1}, {0x46, 1}, {0x51, 25}, {0x53, 43}, {0x54, 58}, {0x55, 1},
                {0x63, 15}, {0x69, 2}, {0xA0, 0}, {0xA1, 0}, {0x78, 1},
                // use, work, flow, heating type, gas valve, pump; antifreeze, thermostat, combustion, sensors, solar
                {0x35, 0}, {0x64, 0}, {0x36, 1}, {0x72, 1}, {0x65, 0}, {0x67, 0}, {0x40, 0}, {0x49, 0}, {0x43, 1}, {0x57, 0},
                {0x59, 0}, {0x60, 1}, {0x61, 0},
                // return water, compensation and return difference, room temperatures; max, min and ignition power
                {0x66, 41}, {0x52, 3}, {0x62, 5}, {0x68, 19}, {0x73, 0x9C}, {0x74, 0x28}, {0x75, 0x64}};
        for (int[] kv : initial) {
            state.put(kv[0], new byte[]{(byte) kv[1]});
        }
        state.put(0x58, new byte[]{0x01, 0x2C});
        state.put(0x31, new byte[]{14, 5, 3});
        state.put(0x71, new byte[]{0, 0, 0, 1});
        for (int key = 0x81; key <= 0x84; key++) {
            state.put(key, new byte[]{0, 6, 0, 8, 0, 50, 1});
        }
    }

    public String getId() {
        return id;
    }

    public synchronized byte[] get(int key) {
        return state.get(key);
    }

    /** Changes the heater's own state, as its panel or a fault would (e.g. 0x0F error code, 0x20 season). */
    public synchronized void set(int key, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        state.put(key, bytes);
    }

    @Override
    public boolean isOnline(String deviceId) {
        return id.equals(deviceId);
    }

    @Override
    public synchronized String status(String deviceId) {
        return id.equals(deviceId) ? frame(0x03, pairs(state)) : null;
    }

    @Override
    public String control(String deviceId, String command) {
        return id.equals(deviceId) ? answer(command) : null;
    }

    /** The answer envelope to a command envelope, or null when the command is not for a heater. */
    public synchronized String answer(String command) {
        int slash = command == null ? -1 : command.lastIndexOf('/');
        if (slash < 0 || !command.contains("/" + id + "/")) {
            return null;
        }
        String data = command.substring(slash + 1);
        if (command.endsWith("/" + id + "/S01/1/" + data) && (data.equals("0") || data.equals("1"))) {
            // the power switch of the device list: acts on its own power (0x10)
            set(0x10, Integer.parseInt(data));
            return "/" + id + "/S00/1/" + status(id);
        }
        byte[] frame = hex(data);
        if (frame == null || frame.length < 6 || (frame[0] & 0xFF) != 0xAA || (frame[frame.length - 1] & 0xFF) != 0x0A) {
            return null;
        }
        int type = frame[3] & 0xFF;
        String reply;
        if (type == 0x02) {
            apply(frame);
            reply = frame(0x03, pairs(state));
        } else if (type == 0x06) {
            reply = frame(0x03, pairs(state));
        } else if (type == 0x01) {
            byte[] text = version.getBytes(StandardCharsets.UTF_8);
            byte[] body = new byte[4 + text.length + 5];
            body[0] = (byte) 0xF0;
            System.arraycopy(text, 0, body, 4, text.length);
            reply = frame(0x01, body);
        } else {
            return null;
        }
        return "/" + id + "/S00/1/" + reply;
    }

    /** The key/value pairs of a write: each known key's value is kept; a weekday query picks that day's hours. */
    private void apply(byte[] frame) {
        int i = 4;
        while (i < frame.length - 2) {
            int key = frame[i] & 0xFF;
            int length = LENGTHS.getOrDefault(key, 1);
            byte[] value = new byte[length];
            System.arraycopy(frame, i + 1, value, 0, Math.min(length, frame.length - 2 - i - 1));
            if (key == 0x78) {
                state.put(0x78, value);
                byte[] hours = dayHours.getOrDefault(value[0] & 0xFF, new byte[3]);
                state.put(0x71, new byte[]{hours[0], hours[1], hours[2], value[0]});
            } else if (key == 0x71) {
                dayHours.put(value[3] & 0xFF, new byte[]{value[0], value[1], value[2]});
                state.put(0x71, value);
            } else if (LENGTHS.containsKey(key)) {
                state.put(key, value);
            }
            i += 1 + length;
        }
    }

    private static byte[] pairs(Map<Integer, byte[]> values) {
        int size = 0;
        for (byte[] v : values.values()) {
            size += 1 + v.length;
        }
        byte[] body = new byte[size];
        int i = 0;
        for (Map.Entry<Integer, byte[]> e : values.entrySet()) {
            body[i++] = (byte) (int) e.getKey();
            System.arraycopy(e.getValue(), 0, body, i, e.getValue().length);
            i += e.getValue().length;
        }
        return body;
    }

    /** AA, length, type, body, XOR over type and body, 0A. */
    static String frame(int type, byte[] body) {
        byte[] out = new byte[body.length + 6];
        out[0] = (byte) 0xAA;
        int length = body.length + 1;
        out[1] = (byte) (length >> 8);
        out[2] = (byte) length;
        out[3] = (byte) type;
        System.arraycopy(body, 0, out, 4, body.length);
        byte xor = 0;
        for (int i = 3; i < out.length - 2; i++) {
            xor ^= out[i];
        }
        out[out.length - 2] = xor;
        out[out.length - 1] = 0x0A;
        StringBuilder text = new StringBuilder();
        for (byte b : out) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static byte[] hex(String text) {
        if (text.length() % 2 != 0 || !text.matches("[0-9A-Fa-f]*")) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public String getJoinedSsid() {
        return joinedSsid;
    }

    public String getJoinedPassword() {
        return joinedPassword;
    }

    /** Waits on loopback for set-up traffic on devicePort and answers probes on appPort. */
    public void listenForSetUp(int devicePort, final int appPort) throws Exception {
        final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), devicePort));
        setUpSocket = socket;
        Thread listener = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                while (setUpSocket == socket) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    if (text.endsWith("/SMNT")) {
                        if (joinedSsid != null) {
                            String path = text.substring(0, text.length() - "/SMNT".length());
                            byte[] reply = ("/" + id + path + "/" + version).getBytes(StandardCharsets.UTF_8);
                            socket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), appPort));
                        }
                    } else if (text.endsWith("/S0000")) {
                        // the LAN discovery probe: "<its address>,<status envelope>"
                        byte[] reply = (socket.getLocalAddress().getHostAddress() + ",/" + id + "/S00/1/" + status(id)).getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), appPort));
                    } else if (text.startsWith("ELIAN/")) {
                        String[] parts = text.split("/", 4);
                        joinedSsid = parts[2];
                        joinedPassword = parts[3];
                    } else {
                        stream(packet.getLength());
                    }
                }
            } catch (Exception ignored) {
            }
        }, "heater-setup-" + id);
        listener.setDaemon(true);
        listener.start();
    }

    /** One value of the stream: header, password length, or a block's check, index or data byte. */
    private synchronized void stream(int value) {
        if (value >= 0x100) {
            if (block >= 0) {
                blocks.computeIfAbsent(block, k -> new java.io.ByteArrayOutputStream()).write(value & 0xFF);
            }
        } else if (value >= 0x80) {
            if (expectIndex) {
                block = value & 0x7F;
                blocks.put(block, new java.io.ByteArrayOutputStream());
            }
            expectIndex = !expectIndex;
        } else if ((value & 0xF0) == 0x10 && previous >= 0 && previous < 0x10) {
            streamLength = (previous == 8 ? 0 : previous) << 4 | value & 0x0F;
        } else if ((value & 0xF0) == 0x50 && (previous & 0xF0) == 0x40) {
            passwordLength = (previous & 0x0F) << 4 | value & 0x0F;
        }
        previous = value;
        if (streamLength > 0 && passwordLength >= 0 && joinedSsid == null) {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            for (int j = 0; blocks.containsKey(j); j++) {
                byte[] part = blocks.get(j).toByteArray();
                body.write(part, 0, part.length);
            }
            byte[] all = body.toByteArray();
            if (all.length >= streamLength && passwordLength + 1 <= streamLength) {
                joinedPassword = new String(all, 0, passwordLength, StandardCharsets.UTF_8);
                joinedSsid = new String(all, passwordLength + 1, streamLength - passwordLength - 1, StandardCharsets.UTF_8);
            }
        }
    }

    /** Plays its own network named apSsid: takes the credentials line on port (loopback). */
    public void listenOnAp(final String apSsid, int port) throws Exception {
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        final byte[] key = md5.digest(apSsid.getBytes(StandardCharsets.UTF_8));
        final byte[] iv = md5.digest(key);
        final java.net.ServerSocket server = new java.net.ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        apSocket = server;
        Thread listener = new Thread(() -> {
            while (apSocket == server) {
                try (java.net.Socket app = server.accept()) {
                    String line = new java.io.BufferedReader(new java.io.InputStreamReader(app.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(iv));
                    String[] parts = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(line)), StandardCharsets.UTF_8).split(",", 3);
                    if (parts.length == 3 && "SETWIFI".equals(parts[0])) {
                        joinedSsid = parts[1];
                        joinedPassword = parts[2];
                        app.getOutputStream().write(("/" + id + "/OK\n").getBytes(StandardCharsets.UTF_8));
                        app.getOutputStream().flush();
                    }
                } catch (Exception ignored) {
                }
            }
        }, "heater-ap-" + id);
        listener.setDaemon(true);
        listener.start();
    }

    /** On the LAN: answers each keep-alive poll line "/<id>/SPOLL/1/1" on port (loopback) with its status envelope. */
    public void listenOnLan(int port) throws Exception {
        final java.net.ServerSocket server = new java.net.ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        lanSocket = server;
        Thread listener = new Thread(() -> {
            while (lanSocket == server) {
                try (java.net.Socket app = server.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(app.getInputStream(), StandardCharsets.UTF_8));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        if (line.equals("/" + id + "/SPOLL/1/1")) {
                            app.getOutputStream().write(("/" + id + "/S00/1/" + status(id) + "\n").getBytes(StandardCharsets.UTF_8));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }, "heater-lan-" + id);
        listener.setDaemon(true);
        listener.start();
    }

    /** Joins the broker and answers each command published to device/<id>/cmd on device/<id>/reply. */
    public void connect(String brokerUrl) throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(brokerUrl);
        mqtt.setClientId("heater-" + id);
        BlockingConnection conn = mqtt.blockingConnection();
        conn.connect();
        conn.subscribe(new Topic[]{new Topic("device/" + id + "/cmd", QoS.AT_LEAST_ONCE)});
        connection = conn;
        Thread listener = new Thread(() -> {
            try {
                while (connection == conn) {
                    Message message = conn.receive();
                    message.ack();
                    String reply = answer(new String(message.getPayload(), StandardCharsets.UTF_8));
                    if (reply != null) {
                        conn.publish("device/" + id + "/reply", reply.getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
                    }
                }
            } catch (Exception ignored) {
            }
        }, "heater-" + id);
        listener.setDaemon(true);
        listener.start();
    }

    public void disconnect() throws Exception {
        for (java.net.ServerSocket server : new java.net.ServerSocket[]{apSocket, lanSocket}) {
            if (server != null) {
                server.close();
            }
        }
        apSocket = null;
        lanSocket = null;
        DatagramSocket socket = setUpSocket;
        setUpSocket = null;
        if (socket != null) {
            socket.close();
        }
        BlockingConnection conn = connection;
        connection = null;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
