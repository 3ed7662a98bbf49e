package com.talvefen.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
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

    static class Account {
        String name;
        String password;
        String nickname = "";
        String email = "";
        String avatar = "";
        final String id = UUID.randomUUID().toString().substring(0, 8);
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();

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
        Account account = new Account();
        account.name = name;
        account.password = password;
        accounts.put(name, account);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer;
        try {
            answer = answer(path, p);
            send(exchange, 200, answer);
        } catch (Refusal refusal) {
            JSONObject error = new JSONObject();
            error.put("error_code", refusal.code);
            error.put("error_msg", refusal.getMessage());
            send(exchange, refusal.code == 404 ? 404 : 400, error);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws Refusal {
        JSONObject out = new JSONObject();
        switch (path) {
            case "user/login": {
                Account account = accounts.get(p.getOrDefault("user_name", ""));
                if (account == null) throw new Refusal(USER_NOT_FOUND, "user does not exist");
                if (!account.password.equals(p.get("password"))) throw new Refusal(WRONG_PASSWORD, "wrong password");
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                out.put("access_token", token);
                out.put("user_id", account.id);
                return out;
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

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
