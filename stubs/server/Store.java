/*
 * Stand-in backend (not part of the app): the data set read from stubs/server/data and the state the
 * stand-in server keeps in memory (users and tokens, SMS codes, favourites, comments and likes, cart,
 * orders, purchases, wallet, messages, feedback). See StandInServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {

    final File dir;
    final String base;
    final JsonObject places;
    final JsonArray scenics;
    final JsonArray museums;
    final JsonObject museum;                                          // the first of the museums
    final JsonObject fm;
    final JsonObject home;
    final JsonObject search;
    final JsonObject ai;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The {id}.json of an offline package (the scenic detail answer), set by Endpoints. */
    java.util.function.Function<JsonObject, String> offlineJson;

    // ---- state
    final Map<String, User> users = new ConcurrentHashMap<>();       // by login token (state is read and changed under Endpoints.answer)
    final Map<String, String> codes = new ConcurrentHashMap<>();     // phone -> SMS code sent
    final Map<String, String> captchas = new ConcurrentHashMap<>();  // picture captcha key -> code drawn (AccountRoutes.captcha)
    String lastCaptcha;                                               // the code of the last picture served
    final Set<String> purchased = new LinkedHashSet<>(); // set by a test's own call
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> recognitions = new ConcurrentHashMap<>(); // "uid or guest:day" -> plant recognitions made
    final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    static class User {
        int uid;
        String phone;
        String password;             // null until one is set
        String nickName;
        String gender = "0";
        String avatar;               // picture URL, null until one is set
        String token;
        double money;                // wallet balance: 0 unless a test sets it
        final Map<String, JsonObject> favorites = new LinkedHashMap<>();  // type + ":" + id -> item
        final Map<String, JsonObject> cart = new LinkedHashMap<>();       // trolley id -> item
        final Map<String, JsonObject> orders = new LinkedHashMap<>();     // out_trade_no -> order
        final Set<String> paidScenics = new LinkedHashSet<>();
        final Set<String> upvotes = new LinkedHashSet<>();
        final Set<String> surveys = new LinkedHashSet<>();                // survey ids answered
        final List<JsonObject> messages = new ArrayList<>();
    }

    Store(File dir, String base) {
        this.dir = dir;
        this.base = base;
        places = load("places.json").getAsJsonObject();
        scenics = load("scenics.json").getAsJsonArray();
        museums = load("museum.json").getAsJsonArray();
        museum = museums.get(0).getAsJsonObject();
        fm = load("fm.json").getAsJsonObject();
        home = load("home.json").getAsJsonObject();
        search = load("search.json").getAsJsonObject();
        ai = load("ai.json").getAsJsonObject();
    }

    /** A data file of stubs/server/data, with {base} replaced by the server's URL. */
    JsonElement load(String name) {
        byte[] b = StandInServer.readFile(new File(dir, name));
        if (b == null) throw new IllegalStateException("missing data file " + new File(dir, name));
        return new JsonParser().parse(new String(b, StandardCharsets.UTF_8).replace("{base}", base));
    }

    /** A static file: from data/files, or an offline package built on first request. */
    byte[] file(String name) {
        return files.computeIfAbsent(name, n -> {
            Matcher m = Pattern.compile("zips/scenic_(\\d+)\\.zip").matcher(n);
            if (m.matches()) {
                int id = Integer.parseInt(m.group(1));
                JsonObject s = scenic(id);
                // a package only for a free area or one bought: the download is no way around the purchase
                if (s == null || offlineJson == null || !(isFree(s) || paidByAnyone(String.valueOf(id)))) return null;
                return OfflineZip.build(this, id, offlineJson.apply(s));
            }
            byte[] b = StandInServer.readFile(new File(dir, "files/" + n));
            return b;
        });
    }

    /** Keeps an uploaded picture as a static file and returns its URL. */
    String saveUpload(byte[] data) {
        return saveUpload(data, ".jpg");
    }

    String saveUpload(byte[] data, String ext) {
        String name = "uploads/" + ids.incrementAndGet() + ext;
        files.put(name, data);
        return base + "files/" + name;
    }

    /** The bytes of a data-set file named by its URL (base + "files/" + name, query ignored), or null. */
    byte[] fileOfUrl(String url) {
        if (url == null || !url.startsWith(base + "files/")) return null;
        String name = url.substring((base + "files/").length());
        int q = name.indexOf('?');
        return StandInServer.readFile(new File(dir, "files/" + (q < 0 ? name : name.substring(0, q))));
    }

    // ---- data

    JsonObject scenic(int id) {
        for (JsonElement e : scenics) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        for (JsonElement e : museums) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> allScenics() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : scenics) all.add(e.getAsJsonObject());
        for (JsonElement e : museums) all.add(e.getAsJsonObject());
        return all;
    }

    JsonObject city(String id) {
        for (JsonElement e : places.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject country(String id) {
        for (JsonElement e : places.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject audio(int id) {
        for (JsonElement e : fm.getAsJsonArray("audios")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String sellPrice(JsonObject scenic) {
        return scenic.getAsJsonObject("product_info").get("sell_price").getAsString();
    }

    boolean isFree(JsonObject scenic) {
        return Double.parseDouble(sellPrice(scenic)) == 0;
    }

    boolean hasPaid(User u, String scenicId) {
        return purchased.contains(scenicId) || (u != null && u.paidScenics.contains(scenicId));
    }

    private boolean paidByAnyone(String scenicId) {
        if (purchased.contains(scenicId)) return true;
        for (User u : users.values()) if (u.paidScenics.contains(scenicId)) return true;
        return false;
    }

    // ---- users

    synchronized User userByPhone(String phone, boolean create) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        if (!create) return null;
        User u = new User();
        u.uid = ids.incrementAndGet();
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.token = newToken();
        users.put(u.token, u);
        return u;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static final Pattern LOGIN_TOKEN = Pattern.compile("\"login_token\":\"([^\"]*)\"");

    /**
     * The user a request's access token belongs to. The app sends its login token inside a
     * DES-encrypted access token, read with the app's own DESUtil; a plain login token is taken as is.
     */
    User user(StandInServer.Req req) {
        for (String name : new String[]{"access_token", "accessToken", "token"}) {
            String t = req.get(name);
            if (t == null || t.isEmpty()) continue;
            // Some callers append the token to the URL unencoded (e.g. order/getTrolleys?access_token=),
            // so its Base64 '+' arrives decoded as a space; Base64 has no spaces, so put them back.
            t = t.replace(' ', '+');
            User u = users.get(t);
            if (u != null) return u;
            String plain = des("decrypt", t);
            if (plain != null) {
                Matcher m = LOGIN_TOKEN.matcher(plain);
                if (m.find() && users.get(m.group(1)) != null) return users.get(m.group(1));
            }
        }
        return null;
    }

    /** The app's own DESUtil (com.bratetra.basecomponet.common.utils.DESUtil), or null when it is absent or fails. */
    static String des(String op, String text) {
        try {
            Class<?> c = Class.forName("com.bratetra.basecomponet.common.utils.DESUtil");
            Method m = c.getMethod(op, String.class);
            Object r = m.invoke(c.getDeclaredConstructor().newInstance(), text);
            return r == null ? null : r.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    JsonObject account(User u) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", String.valueOf(u.uid));
        a.addProperty("account", u.phone.isEmpty() ? "wx_" + u.uid : u.phone); // a user signed up by WeChat has no phone yet
        a.addProperty("telephone", u.phone);
        a.addProperty("nickName", u.nickName);
        a.addProperty("gender", u.gender);
        a.addProperty("login_token", u.token);
        a.addProperty("access_token", u.token);
        a.addProperty("thirdImg", u.avatar != null ? u.avatar : base + "files/pic.png");
        a.addProperty("overageMoney", money(u.money));
        a.addProperty("registerTime", "2026-01-01 00:00:00");
        a.addProperty("is_first_login", false);
        a.addProperty("is_need_bind_phone", "0");
        a.addProperty("status", 1);
        return a;
    }

    static String money(double m) {
        return String.format(java.util.Locale.ROOT, "%.2f", m);
    }
}
