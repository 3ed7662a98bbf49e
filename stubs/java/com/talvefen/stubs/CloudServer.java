/*
 * An in-memory HTTP server on loopback: handle reads each request body, parses it as multipart
 * when it starts with "--" and as form fields otherwise, and answer picks the reply by path, sent
 * with status 200. A Refusal becomes status 400 (404 for an unknown path) with error_code and
 * error_msg. Accounts, token sessions, SMS codes, devices with owner and guests, and bar codes
 * live in concurrent maps shared by all calls. Most calls need a "token" from a prior login or
 * registration. Device state and command replies come from the DeviceLink given to setDeviceLink;
 * lock changes go out over MQTT only once setPushUrl is given.
 */
package com.talvefen.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the vendor cloud (a server that commands other machines is not rebuilt here).
 * A small HTTP server on loopback that keeps accounts and sessions in memory and computes every
 * answer from the requests the app's agents send (form-encoded POSTs, see sdk.api.v1.base).
 * Success: 200 with a JSON body; refusal: 400 with {"error_code", "error_msg"}.
 * Run: java ... com.talvefen.stubs.CloudServer [port] [phone:password ...]
 */
public class CloudServer {

    static final int USER_NOT_FOUND = 20014;
    static final int WRONG_PASSWORD = 20015;
    static final int NOT_LOGGED_IN = 20001;
    static final int BAD_CODE = 20016;
    static final int ALREADY_ADDED = 20002;
    static final int NO_DEVICE = 20020;
    static final int NOT_OWNER = 20021;
    static final int USER_EXISTS = 20013;
    static final int DEVICE_OFFLINE = 20030;

    /** A device a user added: its owner, the users it is shared with, and what it last reported. */
    static class Device {
        String id;
        String title;
        String type = "1";
        String model;
        String hardwareVersion;
        String productId;
        String address = "";
        String lockState = "0";
        Account owner;
        final Set<Account> guests = new LinkedHashSet<>();
    }

    /** The devices' side of the cloud: whether one is online, and its answer to a command. */
    public interface DeviceLink {
        boolean isOnline(String deviceId);

        /** The device's answer (a command text) to the command text, or null when it did not answer. */
        String control(String deviceId, String command);

        /** The device's last full status frame, or null. */
        String status(String deviceId);
    }

    static class Account {
        String name;
        String password;
        String nickname = "";
        String email = "";
        String avatar = "";
        String country = "86";
        final String id = UUID.randomUUID().toString().substring(0, 8);
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, String> shareCodes = new ConcurrentHashMap<>();
    private final Map<String, String> gprsCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> thirdParty = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private volatile DeviceLink deviceLink;
    private volatile String pushUrl;
    private volatile String temperature = "20";
    private volatile String releaseVersion = "1.0";
    private volatile String releaseUrl = "";

    public CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public CloudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Creates an account, as the operator does before a run. */
    public void addAccount(String name, String password) {
        addAccount("86", name, password);
    }

    /** An account whose mobile number is in the country with this calling code. */
    public void addAccount(String country, String name, String password) {
        Account account = new Account();
        account.country = country;
        account.name = name;
        account.password = password;
        accounts.put(name, account);
    }

    /** Where the cloud reaches the devices (the device stand-in); without one, devices are offline. */
    public void setDeviceLink(DeviceLink link) {
        this.deviceLink = link;
    }

    /** The broker on which the cloud tells the apps of a device's new lock state (none: not told). */
    public void setPushUrl(String url) {
        this.pushUrl = url;
    }

    /** Publishes "/<id>/S10/1/<lock state>" on the device's reply topic, where the apps listen. */
    private void publishLockState(String deviceId, String lockState) {
        String url = pushUrl;
        if (url == null) {
            return;
        }
        Thread publisher = new Thread(() -> {
            try {
                MQTT mqtt = new MQTT();
                mqtt.setHost(url);
                mqtt.setConnectAttemptsMax(1);
                mqtt.setReconnectAttemptsMax(0);
                BlockingConnection conn = mqtt.blockingConnection();
                conn.connect();
                conn.publish("device/" + deviceId + "/reply", ("/" + deviceId + "/S10/1/" + lockState).getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
                conn.disconnect();
            } catch (Exception e) {
                System.out.println("[cloud] lock state not published: " + e);
            }
        }, "cloud-push");
        publisher.setDaemon(true);
        publisher.start();
    }

    /** A GPRS heater's bar code and the MAC the cloud knows it by, as the factory registers it. */
    public void addGprsDevice(String barcode, String mac) {
        gprsCodes.put(barcode, mac);
    }

    /** The SMS code last sent to a mobile number (what the user reads on the phone), or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public boolean hasDevice(String deviceId) {
        return devices.containsKey(deviceId);
    }

    /** The share code last issued for a device (what its QR code carries), or null. */
    public String shareCode(String deviceId) {
        String code = null;
        for (Map.Entry<String, String> e : shareCodes.entrySet()) {
            if (e.getValue().equals(deviceId)) code = e.getKey();
        }
        return code;
    }

    /** The outdoor temperature the weather service reports. */
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /** The newest app release on offer. */
    public void setRelease(String version, String url) {
        this.releaseVersion = version;
        this.releaseUrl = url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> p = body.startsWith("--") ? multipart(new String(raw, StandardCharsets.ISO_8859_1)) : form(body);
        Object answer;
        try {
            if (avatars.containsKey(path)) {
                send(exchange, 200, avatars.get(path));
                return;
            }
            answer = answer(path, p);
            send(exchange, 200, answer);
        } catch (Refusal refusal) {
            JSONObject error = new JSONObject();
            error.put("error_code", refusal.code);
            error.put("error_msg", refusal.getMessage());
            send(exchange, refusal.code == 404 ? 404 : 400, error);
        }
    }

    private Object answer(String path, Map<String, String> p) throws Refusal {
        JSONObject out = new JSONObject();
        switch (path) {
            case "user/register/mobile": {
                String mobile = p.getOrDefault("mobile", "");
                if (!p.getOrDefault("sms_code", "-").equals(smsCodes.get(mobile))) throw new Refusal(BAD_CODE, "wrong verification code");
                return register(mobile, p.get("password"));
            }
            case "user/register/email":
                return register(p.getOrDefault("email", ""), p.get("password"));
            case "user/reset/email": {
                if (!accounts.containsKey(p.getOrDefault("email", ""))) throw new Refusal(USER_NOT_FOUND, "user does not exist");
                System.out.println("[cloud] password reset mail to " + p.get("email"));
                return out;
            }
            case "user/third/login": {
                Account account = thirdParty.get(p.getOrDefault("open_id", ""));
                if (account == null || !account.password.equals(p.get("password"))) throw new Refusal(USER_NOT_FOUND, "not bound");
                return session(account);
            }
            case "user/third/bound":
                out.put("bound", thirdParty.containsKey(p.getOrDefault("open_id", "")));
                return out;
            case "user/third/bind": {
                Account account = accounts.get(p.getOrDefault("mobile", ""));
                if (account == null) throw new Refusal(USER_NOT_FOUND, "user does not exist");
                if (!account.password.equals(p.get("password"))) throw new Refusal(WRONG_PASSWORD, "wrong password");
                thirdParty.put(p.getOrDefault("open_id", ""), account);
                return session(account);
            }
            case "user/third/register": {
                String mobile = p.getOrDefault("mobile", "");
                if (!p.getOrDefault("sms_code", "-").equals(smsCodes.get(mobile))) throw new Refusal(BAD_CODE, "wrong verification code");
                register(mobile, p.get("password"));
                thirdParty.put(p.getOrDefault("open_id", ""), accounts.get(mobile));
                return session(accounts.get(mobile));
            }
            case "user/third/unbind": {
                Account account = session(p);
                thirdParty.values().removeIf(bound -> bound == account);
                return out;
            }
            case "user/agreement":
                out.put("detail_url", "http://127.0.0.1:" + getPort() + "/agreement.html");
                return out;
            case "user/avatar": {
                Account account = session(p);
                avatars.put("avatar/" + account.id + ".jpg", p.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1));
                account.avatar = "http://127.0.0.1:" + getPort() + "/avatar/" + account.id + ".jpg";
                return out;
            }
            case "user/third/list": {
                Account account = session(p);
                JSONArray list = new JSONArray();
                if (thirdParty.containsValue(account)) {
                    JSONObject wechat = new JSONObject();
                    wechat.put("third_party_type", "2");
                    list.add(wechat);
                }
                return list;
            }
            case "device/list": {
                Account account = session(p);
                JSONArray list = new JSONArray();
                for (Device device : devices.values()) {
                    if (device.owner == account || device.guests.contains(account)) {
                        list.add(deviceJson(device, account));
                    }
                }
                JSONObject group = new JSONObject();
                group.put("type", "1");
                group.put("devices", list);
                JSONArray groups = new JSONArray();
                groups.add(group);
                return groups;
            }
            case "device/add": {
                Account account = session(p);
                Device device = devices.get(p.getOrDefault("device_id", ""));
                if (device != null) throw new Refusal(ALREADY_ADDED, "device already added");
                device = new Device();
                device.id = p.get("device_id");
                device.title = p.getOrDefault("title", device.id);
                device.model = p.get("model");
                device.hardwareVersion = p.get("hardware_version");
                device.productId = p.get("product_id");
                device.owner = account;
                devices.put(device.id, device);
                return deviceJson(device, account);
            }
            case "device/edit": {
                Device device = owned(p);
                device.title = p.getOrDefault("title", device.title);
                return out;
            }
            case "device/remove": {
                Account account = session(p);
                Device device = device(p);
                if (device.owner == account) {
                    devices.remove(device.id);
                } else if (!device.guests.remove(account)) {
                    throw new Refusal(NO_DEVICE, "no such device");
                }
                return out;
            }
            case "device/status": {
                Account account = session(p);
                Device device = device(p);
                JSONObject status = deviceJson(device, account);
                status.put("ip", "127.0.0.1");
                return status;
            }
            case "device/share/list": {
                Device device = owned(p);
                JSONArray list = new JSONArray();
                for (Account guest : device.guests) {
                    JSONObject share = new JSONObject();
                    share.put("device_id", device.id);
                    share.put("user_id", guest.id);
                    share.put("user_nickname", guest.nickname.isEmpty() ? guest.name : guest.nickname);
                    list.add(share);
                }
                return list;
            }
            case "device/share/remove": {
                Device device = owned(p);
                device.guests.removeIf(guest -> guest.id.equals(p.get("user_id")));
                return out;
            }
            case "device/share/all": {
                Account account = session(p);
                JSONArray list = new JSONArray();
                for (Device device : devices.values()) {
                    if (device.owner == account && !device.guests.isEmpty()) {
                        JSONObject shared = deviceJson(device, account);
                        JSONArray users = new JSONArray();
                        for (Account guest : device.guests) {
                            JSONObject user = new JSONObject();
                            user.put("user_id", guest.id);
                            user.put("user_nickname", guest.nickname.isEmpty() ? guest.name : guest.nickname);
                            users.add(user);
                        }
                        shared.put("user_list", users);
                        list.add(shared);
                    }
                }
                return list;
            }
            case "device/barcode": {
                Device device = owned(p);
                String code = "share-" + UUID.randomUUID();
                shareCodes.put(code, device.id);
                out.put("bar_code", code);
                return out;
            }
            case "device/barcode/scan": {
                Account account = session(p);
                Device device = devices.get(shareCodes.getOrDefault(p.getOrDefault("bar_code", ""), ""));
                if (device == null) throw new Refusal(NO_DEVICE, "unknown bar code");
                if (device.owner != account) device.guests.add(account);
                return out;
            }
            case "device/barcode/info": {
                session(p);
                String mac = gprsCodes.get(p.getOrDefault("bar_code", ""));
                if (mac == null) throw new Refusal(NO_DEVICE, "unknown bar code");
                out.put("mac", mac);
                return out;
            }
            case "device/control": {
                session(p);
                Device device = device(p);
                DeviceLink link = deviceLink;
                String reply = link == null ? null : link.control(device.id, p.get("command"));
                if (reply == null) throw new Refusal(DEVICE_OFFLINE, "device offline");
                return reply;
            }
            case "hmjd/device/info": {
                Account account = session(p);
                Device device = device(p);
                out.put("device_id", device.id);
                out.put("title", device.title);
                out.put("device_address", device.address);
                out.put("lock_state", device.owner == account || device.guests.contains(account) ? device.lockState : "0");
                return out;
            }
            case "hmjd/device/address": {
                Device device = owned(p);
                device.address = p.getOrDefault("device_address", "");
                return out;
            }
            case "hmjd/device/lock": {
                Device device = owned(p);
                device.lockState = "1".equals(p.get("lock_state")) ? "1" : "0";
                publishLockState(device.id, device.lockState);
                return out;
            }
            case "tool/weather":
                out.put("temperature_current", temperature);
                return out;
            case "tool/suggestion":
                System.out.println("[cloud] feedback: " + p.get("content") + " (" + p.get("mobile") + p.get("email") + ")");
                return out;
            case "app/version":
                out.put("version", releaseVersion);
                out.put("url", releaseUrl);
                return out;
            case "user/login": {
                Account account = accounts.get(p.getOrDefault("user_name", ""));
                String country = p.get("country_code");
                if (account == null || country != null && !country.equals(account.country)) throw new Refusal(USER_NOT_FOUND, "user does not exist");
                if (!account.password.equals(p.get("password"))) throw new Refusal(WRONG_PASSWORD, "wrong password");
                return session(account);
            }
            case "user/sms": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("mobile"), code);
                System.out.println("[cloud] SMS code for " + p.get("mobile") + ": " + code);
                out.put("ticket", UUID.randomUUID().toString());
                return out;
            }
            case "user/info": {
                Account account = session(p);
                out.put("user_name", account.name);
                out.put("user_mobile", account.name);
                out.put("user_nickname", account.nickname);
                out.put("user_email", account.email);
                out.put("avatar", account.avatar);
                return out;
            }
            case "user/token": {
                Account account = session(p);
                sessions.remove(p.get("token"));
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                out.put("access_token", token);
                return out;
            }
            case "user/update": {
                Account account = session(p);
                if (p.get("user_nickname") != null) account.nickname = p.get("user_nickname");
                if (p.get("user_email") != null && !p.get("user_email").isEmpty()) account.email = p.get("user_email");
                return out;
            }
            case "user/password": {
                Account account = session(p);
                if (!account.password.equals(p.get("old_password"))) throw new Refusal(WRONG_PASSWORD, "wrong password");
                account.password = p.get("new_password");
                return out;
            }
            case "user/reset/mobile": {
                String mobile = null;
                for (Map.Entry<String, String> e : smsCodes.entrySet()) {
                    if (e.getValue().equals(p.get("sms_code"))) mobile = e.getKey();
                }
                if (mobile == null || !accounts.containsKey(mobile)) throw new Refusal(BAD_CODE, "wrong verification code");
                smsCodes.remove(mobile);
                accounts.get(mobile).password = p.get("password");
                return out;
            }
            default:
                throw new Refusal(404, "no such call: " + path);
        }
    }

    /** A new session for the account, with the token and the account name. */
    private JSONObject session(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JSONObject out = new JSONObject();
        out.put("access_token", token);
        out.put("user_id", account.id);
        JSONObject data = new JSONObject();
        data.put("user_name", account.name);
        out.put("result_data", data);
        return out;
    }

    private JSONObject register(String name, String password) throws Refusal {
        if (name.isEmpty() || password == null) throw new Refusal(USER_NOT_FOUND, "no account name");
        if (accounts.containsKey(name)) throw new Refusal(USER_EXISTS, "account exists");
        addAccount(name, password);
        JSONObject out = new JSONObject();
        out.put("user_id", accounts.get(name).id);
        return out;
    }

    private Device device(Map<String, String> p) throws Refusal {
        Device device = devices.get(p.getOrDefault("device_id", ""));
        if (device == null) throw new Refusal(NO_DEVICE, "no such device");
        return device;
    }

    private Device owned(Map<String, String> p) throws Refusal {
        Account account = session(p);
        Device device = device(p);
        if (device.owner != account) throw new Refusal(NOT_OWNER, "not the owner");
        return device;
    }

    private JSONObject deviceJson(Device device, Account account) {
        JSONObject json = new JSONObject(new LinkedHashMap<>());
        DeviceLink link = deviceLink;
        json.put("id", device.id);
        json.put("title", device.title);
        json.put("type", device.type);
        json.put("company_id", device.productId);
        json.put("about", device.model);
        json.put("online", link != null && link.isOnline(device.id) ? "1" : "0");
        json.put("mstype", device.owner == account ? "2" : "1");
        json.put("s00", link == null ? null : link.status(device.id));
        JSONObject datas = new JSONObject();
        datas.put("lock_state", device.lockState);
        json.put("datas", datas);
        return json;
    }

    /** The fields of a multipart upload given byte for byte (ISO-8859-1): text fields as UTF-8, the file part's bytes under "file". */
    private static Map<String, String> multipart(String body) {
        Map<String, String> map = new HashMap<>();
        String boundary = java.util.regex.Pattern.quote(body.substring(0, body.indexOf("\r\n")));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"(; filename=[^\r]*\r\nContent-Type: [^\r]*)?\r\n\r\n(.*?)\r\n" + boundary,
                java.util.regex.Pattern.DOTALL).matcher(body);
        while (m.find()) {
            map.put(m.group(1), m.group(2) != null ? m.group(3) : new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private Account session(Map<String, String> p) throws Refusal {
        Account account = p.get("token") == null ? null : sessions.get(p.get("token"));
        if (account == null) throw new Refusal(NOT_LOGGED_IN, "not logged in");
        return account;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        CloudServer cloud = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split(":", 2);
            cloud.addAccount(account[0], account[1]);
        }
        cloud.start();
        System.out.println("[cloud] listening on 127.0.0.1:" + cloud.getPort());
    }
}
