// Stand-in for the platform's backend, which can't be had: the server, its in-memory state and the
// reply envelope; the *Handlers classes beside it do the work of each function code.
package com.quarerio.laomoney.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the lending platform's backend, which can't be had: a small working server on the
 * JDK's HTTP server, on a free port of 127.0.0.1. It takes what the app sends (POST, form fields
 * arg0 = function code, arg1 = the request JSON) and answers in the platform's envelope
 * {"code":"0000","msgEx":{"status":"0","respDesc":"...","infos":...}}. Each function code has a
 * handler in one of the *Handlers classes beside this one, doing the work on the state kept here in
 * memory. The request sign is not checked. SMS codes, which the real platform sends through an SMS
 * gateway, are made here at random, printed, and can be read with {@link #smsCode}.
 */
public class Backend {

    public static final String API_PATH = "/lenderVesionService/Api/lenderRequest";

    /** One function code's work. */
    public interface Handler {
        String handle(Call call);
    }

    /**
     * A handler that needs a logged-in account; a session a newer login of the account replaced gets
     * code "0112", an unknown or otherwise ended one "0111".
     */
    public interface AccountHandler {
        String handle(Call call, Account account);
    }

    /** One request as the app sent it. */
    public static class Call {
        public final String funcCode;
        public final JsonObject param;
        public final JsonObject head;

        Call(String funcCode, JsonObject param, JsonObject head) {
            this.funcCode = funcCode;
            this.param = param;
            this.head = head;
        }

        public String str(String key) {
            JsonElement value = param.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public int num(String key, int fallback) {
            String value = str(key);
            try {
                return value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String sessionToken() {
            JsonElement token = head == null ? null : head.get("sessionToken");
            return token == null || token.isJsonNull() ? "" : token.getAsString();
        }
    }

    /** A registered customer. */
    public static class Account {
        public String phone;
        public String password;          // MD5, as the app sends it
        public String customerId;
        public String sessionToken;
        public String realName = "";
        public String idNumber = "";
        public int openAccount;          // depository account: 0 none, 1 open
        public String tradePassword = ""; // MD5
        public int tradePasswordErrors;
        public String inviteCode;
        public String openId = "";       // bound WeChat account
        public java.math.BigDecimal balance = java.math.BigDecimal.ZERO;
        public final List<Map<String, Object>> bankCards = new ArrayList<>();
        public final Map<String, Object> extra = new HashMap<>();
    }

    public final Gson gson = new Gson();
    public final Map<String, Account> accounts = new LinkedHashMap<>();   // by phone
    public final Map<String, Account> sessions = new HashMap<>();         // by session token
    private final Set<String> replacedSessions = new HashSet<>();          // ended by a newer login
    public final Map<String, String> smsCodes = new HashMap<>();          // phone|purpose -> code
    public final Map<String, Object> state = new HashMap<>();             // what each area keeps
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<String> received = new ArrayList<>();
    private HttpServer server;
    private int nextCustomerId = 10001;

    public Backend() {
        AppHandlers.register(this);
        AccountHandlers.register(this);
        IdentityHandlers.register(this);
        MoneyHandlers.register(this);
        HoldingHandlers.register(this);
        ProductHandlers.register(this);
        MessageHandlers.register(this);
        RewardHandlers.register(this);
        MiscHandlers.register(this);
    }

    /** Starts on a free port of 127.0.0.1 and returns the URL the app's server setting takes. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return baseUrl() + API_PATH;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public void on(String funcCode, Handler handler) {
        handlers.put(funcCode, handler);
    }

    public void onLoggedIn(String funcCode, AccountHandler handler) {
        handlers.put(funcCode, call -> {
            Account account = sessions.get(call.sessionToken());
            return account != null ? handler.handle(call, account) : replacedSessions.contains(call.sessionToken())
                    ? outer("0112", "该账号已在其他设备上登录") : outer("0111", "登录已过期，请重新登录");
        });
    }

    /** The function codes received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized String smsCode(String phone, String purpose) {
        return smsCodes.get(phone + "|" + purpose);
    }

    /** Makes and "sends" a six-digit code for the phone and purpose. */
    public synchronized String sendSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + purpose, code);
        System.out.println("[backend] SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** True once, when the code matches the last one sent for the phone and purpose. */
    public synchronized boolean checkSms(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public synchronized Account register(String phone, String password) {
        Account account = new Account();
        account.phone = phone;
        account.password = password;
        account.customerId = String.valueOf(nextCustomerId++);
        account.inviteCode = "I" + account.customerId;
        accounts.put(phone, account);
        return account;
    }

    public synchronized String login(Account account) {
        if (account.sessionToken != null) {
            sessions.remove(account.sessionToken);
            replacedSessions.add(account.sessionToken);
        }
        account.sessionToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(account.sessionToken, account);
        return account.sessionToken;
    }

    public synchronized void logout(Account account) {
        sessions.remove(account.sessionToken);
        account.sessionToken = null;
    }

    public Account byCustomerId(String customerId) {
        for (Account account : accounts.values()) {
            if (account.customerId.equals(customerId)) {
                return account;
            }
        }
        return null;
    }

    /** Success envelope with infos (any object Gson can write, or null). */
    public String ok(String respDesc, Object infos) {
        return envelope("0", respDesc, infos);
    }

    /** Business failure: status other than "0", with the text the app shows. */
    public String fail(String status, String respDesc) {
        return envelope(status, respDesc, null);
    }

    public String envelope(String status, String respDesc, Object infos) {
        JsonObject msgEx = new JsonObject();
        msgEx.addProperty("status", status);
        msgEx.addProperty("respDesc", respDesc);
        if (infos != null) {
            msgEx.add("infos", gson.toJsonTree(infos));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0000");
        reply.add("msgEx", msgEx);
        return reply.toString();
    }

    /** A reply whose outer code is not "0000" (session ended, system error, forced update). */
    public String outer(String code, String respDesc) {
        JsonObject msgEx = new JsonObject();
        msgEx.addProperty("status", "1");
        msgEx.addProperty("respDesc", respDesc);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("msgEx", msgEx);
        return reply.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            servePicture(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/apk/")) {
            serveApk(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/doc/")) {
            serveDocument(exchange);
            return;
        }
        String reply;
        int status = 200;
        try {
            Map<String, String> form = parseForm(read(exchange.getRequestBody()));
            String funcCode = form.getOrDefault("arg0", "");
            JsonObject request = form.containsKey("arg1")
                    ? new JsonParser().parse(form.get("arg1")).getAsJsonObject() : new JsonObject();
            JsonObject param = request.has("reqParam") && request.get("reqParam").isJsonObject()
                    ? request.getAsJsonObject("reqParam") : new JsonObject();
            JsonObject head = request.has("reqHeadParam") && request.get("reqHeadParam").isJsonObject()
                    ? request.getAsJsonObject("reqHeadParam") : new JsonObject();
            synchronized (this) {
                received.add(funcCode);
                Handler handler = handlers.get(funcCode);
                reply = handler == null ? fail("1", "未知的功能号 " + funcCode)
                        : handler.handle(new Call(funcCode, param, head));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = "server error: " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The platform's pictures (ads, banners): a plain coloured picture for each name. */
    private void servePicture(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(120, 200,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 | (exchange.getRequestURI().getPath().hashCode() & 0x3f3f3f);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The upgrade package a published version points at (upgradeAddr + file name): a zip naming its file. */
    private void serveApk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.size());
        try (OutputStream out = exchange.getResponseBody()) {
            apk.writeTo(out);
        }
    }

    /** An agreement a page offers for download (/doc/<name>.pdf): a one-page PDF naming the file. */
    private void serveDocument(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/doc/".length());
        byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]/Title(" + name + ")>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
