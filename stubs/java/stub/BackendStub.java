/*
 * Every request passes through handle, which records "METHOD /path", decodes the query and body,
 * and runs route while holding the stub's own lock, so the maps stay consistent across server
 * threads. A Refused becomes its status code with a plain-text body; any other runtime error
 * becomes 500. requestOtp must come before verifyOtp, which consumes the pending code and issues
 * the token that signedInUser later looks up from the authToken header.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's backend, which does not exist: the placeholder hosts api.backend.example
 * (user/, voucher/, region/), api.shop-service.example (shop/) and api.shop.example (menu/, order/).
 * One loopback HTTP server keeps users, codes, tokens, orders and used vouchers in memory, seeded
 * from /stub/seed.json (regions, shops, menus, vouchers). The app reaches it through the System
 * property "backend.url" = {@link #url()}, which replaces scheme, host and port of every base URL
 * and keeps the path (user/request/otp, shop/find/enabled/v2, menu/..., order/..., voucher/check,
 * region/all). It also stands in for the SMS service: each one-time code is printed to System.out
 * and can be read with {@link #lastOtp(String)}.
 */
public final class BackendStub implements AutoCloseable {
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    // Texts the app compares (res/values/strings.xml and OrderCallback)
    public static final String ACCESS_DENIED = "Access Denied";
    public static final String ADDED = "Added";
    public static final String UNREAD = "Unread";
    public static final String NO_ORDER_YET = "No Order Yet";
    public static final String VOUCHER_INVALID = "Invalid Voucher";
    public static final String VOUCHER_EXPIRED = "Expired Voucher";
    public static final String VOUCHER_USED = "Voucher Has Been Used";
    public static final String ORDER_SENT = "Your order has been sent";

    /** Last code sent per mobile number, shared by all stubs in this JVM (the "SMS inbox"). */
    private static final Map<String, String> SMS_INBOX = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final JsonArray regions;
    private final JsonArray shops;
    private final JsonObject menus;
    private final JsonArray vouchers;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();    // _id -> user
    private final Map<String, String> pendingOtps = new HashMap<>();        // user _id -> code
    private final Map<String, String> tokens = new HashMap<>();             // token -> user _id
    private final Map<String, JsonArray> orders = new HashMap<>();          // user _id -> orders
    private final Map<String, Set<String>> usedVouchers = new HashMap<>();  // user _id -> codes
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Starts the stub with the seed data /stub/seed.json from the class path. */
    public static BackendStub start() throws IOException {
        return new BackendStub("/stub/seed.json");
    }

    public BackendStub(String seedResource) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendStub.class.getResourceAsStream(seedResource)) {
            if (in == null) throw new IOException("seed data not found: " + seedResource);
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        regions = seed.getAsJsonArray("regions");
        shops = seed.getAsJsonArray("shops");
        menus = seed.getAsJsonObject("menus");
        vouchers = seed.getAsJsonArray("vouchers");
        // Each shop's menu id is the shop id; the categories and items carry their parents' ids.
        for (String shopId : menus.keySet()) {
            for (JsonElement category : menus.getAsJsonArray(shopId)) {
                category.getAsJsonObject().addProperty("menuId", shopId);
                for (JsonElement item : category.getAsJsonObject().getAsJsonArray("item")) {
                    item.getAsJsonObject().addProperty("categoryId", category.getAsJsonObject().get("_id").getAsString());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[stub] backend listening on " + url());
    }

    /** "http://127.0.0.1:PORT", the value for the System property backend.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        System.out.println("[stub] backend stopped");
    }

    /** The last one-time code sent to this mobile number (any stub in this JVM), or null. */
    public static String lastOtp(String mobileNumber) {
        return SMS_INBOX.get(mobileNumber);
    }

    /** Every request served so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The orders kept for this user (a copy; empty when none). */
    public synchronized JsonArray orders(String userId) {
        return orders.getOrDefault(userId, new JsonArray()).deepCopy();
    }

    // ---- HTTP ----

    /** A refused call: its status code and the plain text the app reads from the error body. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        int code = 200;
        String text;
        String type = "application/json; charset=utf-8";
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonElement answer;
            synchronized (this) {
                answer = route(method, path, query, ex.getRequestHeaders(), body);
            }
            text = new Gson().toJson(answer);
        } catch (Refused r) {
            code = r.code;
            text = r.getMessage();
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            text = "Server Error";
            type = "text/plain; charset=utf-8";
        }
        System.out.println("[stub] " + method + " " + ex.getRequestURI() + " -> " + code
                + (code == 200 ? "" : " " + text));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, Headers headers, String body) {
        if (!SECRET_KEY.equals(headers.getFirst("secretKey"))) throw new Refused(403, ACCESS_DENIED);
        switch (method + " " + path) {
            case "GET /region/all":
                return regions.deepCopy();
            case "POST /user/request/otp":
                return requestOtp(json(body));
            case "POST /user/verify/otp":
                return verifyOtp(json(body));
            case "POST /user/address":
                return addAddress(signedInUser(headers), json(body));
            case "GET /shop/find/enabled/v2":
                return result(enabledShops());
            case "GET /menu/all/enable/available/category":
                return result(enabledMenu(query.get("menuId")));
            case "POST /order/send":
                return sendOrder(signedInUser(headers), json(body));
            case "GET /order/for/user":
                return userOrders(signedInUser(headers), query.get("userId"));
            case "GET /voucher/check":
                return checkVoucher(signedInUser(headers), query.get("voucherCode"));
            default:
                throw new Refused(404, "Not Found");
        }
    }

    // ---- user/ ----

    private JsonObject requestOtp(JsonObject body) {
        String mobileNumber = string(body, "mobileNumber");
        String fullName = string(body, "fullName");
        if (mobileNumber == null || !mobileNumber.matches("^9\\d{8}$")) {
            throw new Refused(400, "Invalid mobile number, e.g. 912345678");
        }
        if (fullName == null || fullName.trim().isEmpty()) throw new Refused(400, "Full name is required");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (mobileNumber.equals(string(u, "mobileNumber"))) user = u;
        }
        String now = now();
        if (user == null) {
            user = new JsonObject();
            user.addProperty("_id", newId());
            user.addProperty("mobileNumber", mobileNumber);
            user.addProperty("verified", false);
            user.add("address", new JsonArray());
            user.addProperty("createdAt", now);
            user.addProperty("__v", 0);
            users.put(string(user, "_id"), user);
        }
        user.addProperty("fullName", fullName.trim());
        user.addProperty("deviceId", string(body, "deviceId"));
        user.addProperty("updatedAt", now);
        String code = String.valueOf(10000 + random.nextInt(90000));
        pendingOtps.put(string(user, "_id"), code);
        SMS_INBOX.put(mobileNumber, code);
        System.out.println("[stub] SMS to " + mobileNumber + ": your code is " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", string(user, "_id"));
        return answer;
    }

    private JsonObject verifyOtp(JsonObject body) {
        String userId = string(body, "userId");
        JsonObject user = userId == null ? null : users.get(userId);
        if (user == null) throw new Refused(404, "User not found");
        String code = pendingOtps.get(userId);
        if (code == null || !code.equals(string(body, "otp"))) throw new Refused(400, "Incorrect verification code");
        pendingOtps.remove(userId);
        user.addProperty("verified", true);
        String token = newId() + newId();
        tokens.put(token, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("user", user.deepCopy());
        return answer;
    }

    private JsonObject addAddress(JsonObject user, JsonObject body) {
        if (!string(user, "_id").equals(string(body, "userId"))) throw new Refused(401, ACCESS_DENIED);
        if (isBlank(string(body, "name")) || isBlank(string(body, "street")) || isBlank(string(body, "mobileNumber"))) {
            throw new Refused(400, "Name, street and mobile number are required");
        }
        JsonObject address = body.deepCopy();
        address.remove("userId");
        address.addProperty("_id", newId());
        user.getAsJsonArray("address").add(address);
        user.addProperty("updatedAt", now());
        user.addProperty("__v", user.get("__v").getAsInt() + 1);
        JsonObject answer = new JsonObject();
        answer.add("user", user.deepCopy());
        answer.addProperty("message", ADDED);
        return answer;
    }

    /** The user whose token came in the authToken header; otherwise the call is refused. */
    private JsonObject signedInUser(Headers headers) {
        String userId = tokens.get(headers.getFirst("authToken"));
        if (userId == null) throw new Refused(401, ACCESS_DENIED);
        return users.get(userId);
    }

    // ---- shop/ and menu/ ----

    private JsonArray enabledShops() {
        JsonArray result = new JsonArray();
        for (JsonElement e : shops) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            if (shop.has("enabled") && shop.get("enabled").getAsBoolean()) {
                shop.remove("enabled");
                result.add(shop);
            }
        }
        return result;
    }

    private JsonObject enabledShop(String shopId) {
        for (JsonElement e : enabledShops()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(shopId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The menu's enabled, available categories, each with its enabled, available items. */
    private JsonArray enabledMenu(String menuId) {
        if (isBlank(menuId)) throw new Refused(400, "menuId is required");
        if (!menus.has(menuId) || enabledShop(menuId) == null) throw new Refused(404, "Menu not found");
        JsonArray result = new JsonArray();
        for (JsonElement c : menus.getAsJsonArray(menuId)) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            if (!flag(category, "enable") || !flag(category, "availability")) continue;
            JsonArray items = new JsonArray();
            for (JsonElement i : category.getAsJsonArray("item")) {
                if (flag(i.getAsJsonObject(), "enable") && flag(i.getAsJsonObject(), "availability")) items.add(i);
            }
            category.add("item", items);
            result.add(category);
        }
        return result;
    }

    // ---- order/ ----

    private JsonObject sendOrder(JsonObject user, JsonObject order) {
        String userId = string(user, "_id");
        String requesterId = string(order, "requesterId");
        if (requesterId != null && !requesterId.equals(userId)) throw new Refused(401, ACCESS_DENIED);
        JsonObject shop = enabledShop(string(order, "shopId"));
        if (shop == null) throw new Refused(400, "Shop not found");
        if (!flag(shop, "open")) throw new Refused(400, "The shop is closed");
        if (!order.has("cartItems") || !order.get("cartItems").isJsonArray() || order.getAsJsonArray("cartItems").size() == 0) {
            throw new Refused(400, "The cart is empty");
        }
        String now = now();
        order.addProperty("orderId", newId());
        order.addProperty("requesterId", userId);
        order.addProperty("status", UNREAD);
        order.addProperty("createdAt", now);
        order.addProperty("updatedAt", now);
        if (order.has("voucher") && order.get("voucher").isJsonObject()) {
            String code = string(order.getAsJsonObject("voucher"), "code");
            if (code != null) usedVouchers.computeIfAbsent(userId, k -> new HashSet<>()).add(code);
        }
        orders.computeIfAbsent(userId, k -> new JsonArray()).add(order);
        System.out.println("[stub] order " + string(order, "orderId") + " kept for user " + userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", ORDER_SENT);
        return answer;
    }

    private JsonObject userOrders(JsonObject user, String userId) {
        if (!string(user, "_id").equals(userId)) throw new Refused(401, ACCESS_DENIED);
        JsonArray kept = orders.get(userId);
        if (kept == null || kept.size() == 0) throw new Refused(404, NO_ORDER_YET);
        JsonArray newestFirst = new JsonArray();
        for (int i = kept.size() - 1; i >= 0; i--) newestFirst.add(kept.get(i).deepCopy());
        return result(newestFirst);
    }

    // ---- voucher/ ----

    /**
     * The app sends the cart's shop id as "userId", so the voucher's user is the token's user.
     */
    private JsonObject checkVoucher(JsonObject user, String voucherCode) {
        JsonObject voucher = null;
        for (JsonElement v : vouchers) {
            if (v.getAsJsonObject().get("code").getAsString().equals(voucherCode)) voucher = v.getAsJsonObject();
        }
        if (voucher == null) throw new Refused(404, VOUCHER_INVALID);
        if (flag(voucher, "used") || usedVouchers.getOrDefault(string(user, "_id"), Collections.emptySet()).contains(voucherCode)) {
            throw new Refused(400, VOUCHER_USED);
        }
        if (Instant.parse(string(voucher, "expiryDate")).isBefore(Instant.now())) throw new Refused(400, VOUCHER_EXPIRED);
        return result(voucher.deepCopy());
    }

    // ---- helpers ----

    private static JsonObject result(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add("result", value);
        return answer;
    }

    private static JsonObject json(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused(400, "Bad request body");
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** ISO-8601 UTC time, which the app's Gson reads into java.util.Date. */
    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    /** A 24-hex-digit id in the style of the ids the app stores. */
    private String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 24; i++) id.append(Character.forDigit(random.nextInt(16), 16));
        return id.toString();
    }
}
