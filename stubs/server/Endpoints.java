/*
 * Stand-in backend (not part of the app): the answers of the stand-in server's "api/..." endpoints,
 * computed from the request, the data set and the in-memory state (Store). Each answer is the app's
 * envelope {"errorCode":..,"errorMsg":"..","result":..}; an endpoint not listed here answers 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Req;
import server.Store.User;

class Endpoints {

    static final int OK = 1, FAIL = 0, NOT_LOGGED_IN = 50004;

    private final Store s;
    private final Map<String, BiFunction<Req, User, String>> routes = new LinkedHashMap<>();

    Endpoints(Store store) {
        this.s = store;
        store.offlineJson = sc -> ok(o("scenic", detailJson(sc, null, true)));
        // home and places
        routes.put("page534/home", this::home);
        routes.put("area/countrys/v2", (r, u) -> ok(countries()));
        routes.put("areas/reverse_geo", this::reverseGeo);
        routes.put("areas/get_city_info", (r, u) -> {
            JsonObject c = cityOf(r.get("city_id", r.get("id", "11"))).deepCopy();
            c.add("hot_citys", s.places.get("cities"));
            c.add("scenics", scenicList(r, u));
            return ok(c);
        });
        routes.put("areas/get_all_citys", (r, u) -> ok(o("all_citys", s.places.get("cities"))));
        // scenic areas and museum
        routes.put("scenic/list", (r, u) -> ok(o("scenics", scenicList(r, u), "banners", new JsonArray(), "all_citys", s.places.get("cities"), "has_tips", false)));
        routes.put("scenics/scenics_cate", (r, u) -> ok(o("items", s.search.get("scenic_cates"))));
        routes.put("page534/museum_list", (r, u) -> {
            JsonObject list = sub(o("items", arr(brief(s.museum, u)), "pagination", page(1, 1)));
            return ok(o("museum_list_by_distance", list, "museum_list_by_global_promote", list));
        });
        routes.put("page534/museum2", this::museumPage);
        routes.put("simpleScenic/home2", this::museumPage);
        routes.put("page/museum_scenic", (r, u) -> {
            JsonObject sc = s.scenic(r.getInt("id", 0));
            return sc == null ? fail(FAIL, "景区不存在") : ok(o("museum_detail_poi", sub(detailJson(sc, u, false))));
        });
        routes.put("guider/scenic", this::guide);
        routes.put("museum/index", (r, u) -> ok(o("items", arr(brief(s.museum, u)))));
        routes.put("museum/index2", (r, u) -> ok(o("items", arr(brief(s.museum, u)))));
        // search
        routes.put("search/run", this::search);
        routes.put("search/run2", this::search);
        routes.put("scenic/search/tags2", (r, u) -> ok(s.search.get("tags")));
        // user
        routes.put("member/send_verification", this::sendCode);
        routes.put("member/check_captcha", (r, u) -> codeOk(r.get("telephone", r.get("phone")), r.get("captcha", r.get("code"))) ? ok(JsonNull.INSTANCE) : fail(FAIL, "验证码错误"));
        routes.put("members/login2/type/2", this::codeLogin);
        routes.put("members/login2/type/1", this::passwordLogin);
        routes.put("member/info", (r, u) -> u == null ? needLogin() : ok(s.account(u)));
        routes.put("member/modify_info", this::modifyInfo);
        routes.put("member/modify_pwd", this::modifyPassword);
        // favourites
        routes.put("favorite/add", this::favoriteAdd);
        routes.put("favorite/cancel", this::favoriteCancel);
        routes.put("favorite/check", (r, u) -> ok(o("is_fav", u != null && u.favorites.containsKey(r.get("type") + ":" + r.get("fav_id")))));
        routes.put("favorite/fav_list_v2", this::favoriteList);
        routes.put("favorite/list", this::favoriteList);
        routes.put("favorite/fav_type_list", this::favoriteTypes);
        // comments and likes
        routes.put("ScenicComment/add", this::commentAdd);
        routes.put("comment/add", this::commentAdd);
        routes.put("FmComment/add", this::commentAdd);
        routes.put("ScenicComment/index", (r, u) -> {
            JsonObject page = commentPage(r.get("obj_id", r.get("id", r.get("scenic_id"))), u);
            return ok(o("index", sub(page), "zhanlan_comment", sub(page)));
        });
        routes.put("comment/list", this::commentList);
        routes.put("FmComment/index", this::commentList);
        routes.put("ScenicComment/upvote_cnt", this::upvote);
        routes.put("vote/add", this::upvote);
        // FM
        routes.put("fm/homev2", this::fmHome);
        routes.put("fm/clist", (r, u) -> ok(o("audio_items", s.fm.get("audios"), "album_items", arr(album(false)), "ad_info", new JsonArray())));
        routes.put("FmAlbum/Index", (r, u) -> ok(o("items", arr(album(false)), "pagination", page(1, 1), "menu_list", new JsonArray())));
        routes.put("FmAlbum/detail", (r, u) -> String.valueOf(s.fm.getAsJsonObject("album").get("id")).equals(r.get("id")) ? ok(album(true)) : fail(FAIL, "专辑不存在"));
        routes.put("Fm/Audio", this::fmAudio);
        // cart, orders, wallet, purchases
        routes.put("order/addTrolley", this::cartAdd);
        routes.put("order/getTrolleys", (r, u) -> u == null ? needLogin() : ok(values(u.cart)));
        routes.put("order/delTrolley", this::cartDelete);
        routes.put("order/getTrolleyCount", (r, u) -> ok(new JsonPrimitive(String.valueOf(u == null ? 0 : u.cart.size()))));
        routes.put("order/getCoupons", (r, u) -> ok(o("items", new JsonArray(), "pagination", page(1, 0))));
        routes.put("order/useCoupon", (r, u) -> fail(FAIL, "优惠券不可用"));
        routes.put("order/created_order/v8", this::createOrder);
        routes.put("order/get_order_info", this::orderStatus);
        routes.put("order/get_user_order_v3", this::orderList);
        routes.put("order/get_order_detail_v2", this::orderDetail);
        routes.put("purse/user", (r, u) -> u == null ? needLogin() : ok(o("uid", String.valueOf(u.uid), "money", u.money, "recharge_money", 0, "give_money", 0)));
        routes.put("my/data", this::myData);
        // downloads
        routes.put("download/manager/", this::downloadList);
        // messages and feedback
        routes.put("tips/index", (r, u) -> ok(o("items", u == null ? new JsonArray() : arrOf(u.messages), "pagination", page(1, 1))));
        routes.put("feedback/add", this::feedbackAdd);
        routes.put("Advice/ask", this::feedbackAdd);
        routes.put("Advice/index", this::feedbackList);
        // licence check: activation codes are always refused
        routes.put("single/check/code/-1", (r, u) -> fail(FAIL, "激活码无效"));
    }

    private static final Pattern SCENIC_DETAIL = Pattern.compile("scenic/(\\d+)");
    private static final Pattern PAY_STATUS = Pattern.compile("scenic/([^/]+)/pay_status/v2");
    private static final Pattern ZIPS = Pattern.compile("scenic/zips/(\\d+)");

    /** The answer to one API request, or null for an unknown endpoint (HTTP 404). One at a time: the state is plain maps. */
    synchronized String answer(Req r) {
        User u = s.user(r);
        BiFunction<Req, User, String> f = routes.get(r.path);
        if (f != null) return f.apply(r, u);
        Matcher m;
        if ((m = SCENIC_DETAIL.matcher(r.path)).matches()) return detail(r, u, Integer.parseInt(m.group(1)));
        if ((m = PAY_STATUS.matcher(r.path)).matches()) return payStatus(u, m.group(1));
        if ((m = ZIPS.matcher(r.path)).matches()) return zips(u, m.group(1));
        return null;
    }

    // ------------------------------------------------------------- envelope and JSON helpers

    static String envelope(int code, String msg, JsonElement result) {
        return "{\"errorCode\":" + code + ",\"errorMsg\":" + new JsonPrimitive(msg) + ",\"result\":" + result + "}";
    }

    static String ok(JsonElement result) {
        return envelope(OK, "", result);
    }

    /** A refusal: callers read errorCode and errorMsg in onSuccess (e.g. 507 "already paid", a wrong SMS code). */
    static String fail(int code, String msg) {
        return envelope(code, msg, JsonNull.INSTANCE);
    }

    /**
     * Not logged in (or the token is unknown): "result" is "", so the parse fails and the caller's
     * onFailure hands the text to BaseHttpManager.dealErrorResponse, which logs out on 50004.
     */
    static String needLogin() {
        return envelope(NOT_LOGGED_IN, "请先登录", new JsonPrimitive(""));
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray arrOf(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray values(Map<String, JsonObject> m) {
        return arrOf(new ArrayList<>(m.values()));
    }

    static JsonObject page(int page, int total) {
        return o("page", page, "size", 20, "total_pages", total > 0 ? 1 : 0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A sub-envelope of a composite page ({"errorCode":1,"errorMsg":"","result":...}). */
    static JsonObject sub(JsonElement result) {
        return o("errorCode", OK, "errorMsg", "", "result", result);
    }

    // ------------------------------------------------------------- places and scenic areas

    private JsonObject countries() {
        JsonArray hot = new JsonArray();
        for (JsonElement c : s.places.getAsJsonArray("cities")) hot.add(c);
        return o("all_countrys", s.places.get("countries"), "hot_countrys", s.places.get("countries"),
                "all_citys", hot, "hot_citys", hot, "hot_citys_abroad", hot, "hot_citys_domestic", new JsonArray(), "provinces", new JsonArray());
    }

    private JsonObject cityOf(String id) {
        JsonObject c = s.city(id);
        return c == null ? s.city("11") : c;
    }

    private String reverseGeo(Req r, User u) {
        // The nearest city of the data set to the coordinates sent (lng, lat).
        double lat = parse(r.get("lat"), 13.75), lng = parse(r.get("lng"), 100.5);
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lng").getAsDouble() - lng, 2);
            if (d < bestD) { bestD = d; best = c; }
        }
        JsonObject country = s.country(best.get("pid").getAsString());
        return ok(o("city_id", best.get("id"), "city_name", best.get("name"), "country_id", country.get("id").getAsString(),
                "country_name", country.get("name"), "province_id", "0", "level", 2, "is_destination", 1,
                "title", best.get("name"), "lat", lat, "lng", lng));
    }

    static double parse(String v, double def) {
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The list form of a scenic area (ScenicBean). */
    JsonObject brief(JsonObject sc, User u) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "en_name", "short_intro", "intro", "intro_pic_id", "city_id", "country_id",
                "map_type", "lat", "lng", "center_point", "is_museum", "is_museum_online", "spots_count", "areas", "price", "audios"}) {
            if (sc.has(k)) b.add(k, sc.get(k).deepCopy());
        }
        b.addProperty("sell_price", Store.sellPrice(sc));
        b.addProperty("has_pay", s.hasPaid(u, sc.get("id").getAsString()) ? 1 : 0);
        b.addProperty("name", sc.get("name").getAsString());
        return b;
    }

    private JsonArray scenicList(Req r, User u) {
        String city = r.get("city_id");
        String country = r.get("country_id");
        String keyword = r.get("keyword");
        JsonArray a = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (city != null && !city.isEmpty() && !city.equals("0") && !city.equals(sc.get("city_id").getAsString())) continue;
            if (country != null && !country.isEmpty() && !country.equals("0") && !country.equals(sc.get("country_id").getAsString())) continue;
            if (keyword != null && !keyword.isEmpty() && !sc.get("name").getAsString().contains(keyword)) continue;
            a.add(brief(sc, u));
        }
        return a;
    }

    private String home(Req r, User u) {
        JsonObject h = s.home.deepCopy();
        JsonObject titles = h.remove("titles").getAsJsonObject();
        JsonArray scenics = new JsonArray();
        for (JsonElement e : s.scenics) scenics.add(brief(e.getAsJsonObject(), u));
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : h.entrySet()) result.add(e.getKey(), sub(e.getValue()));
        result.add("scenic", sub(o("titles", titles.get("scenic"), "items", scenics)));
        result.add("museum", sub(o("titles", titles.get("museum"), "items", arr(brief(s.museum, u)))));
        result.add("fm", sub(o("titles", titles.get("fm"), "items", s.fm.get("audios"))));
        return ok(result);
    }

    /**
     * A scenic area's detail (ScenicDetailResponseBean): coordinates sent offset by
     * city_id + city_id * id as the app decodes them, and the text and media of spots that can't be
     * listened to for free encrypted with the app's own DESUtil, as the app decrypts them once unlocked.
     */
    JsonObject detailJson(JsonObject sc, User u, boolean offset) {
        JsonObject d = sc.deepCopy();
        int id = d.get("id").getAsInt();
        int cityId = d.get("city_id").getAsInt();
        int off = offset ? cityId + cityId * id : 0; // only the scenic detail is sent offset; museum pages read plain coordinates
        shift(d, "lat", "lng", off);
        shift(d.getAsJsonObject("center_point"), "center_lat", "center_lng", off);
        d.addProperty("is_fav", u != null && (u.favorites.containsKey("1:" + id) || u.favorites.containsKey("14:" + id)) ? 1 : 0);
        d.addProperty("price", Store.sellPrice(sc));
        d.addProperty("has_pay", s.hasPaid(u, String.valueOf(id)) ? 1 : 0);
        JsonObject city = s.city(d.get("city_id").getAsString());
        d.add("city", city);
        d.add("country", s.country(d.get("country_id").getAsString()));
        JsonObject markers = d.getAsJsonObject("markers");
        for (JsonElement se : markers.getAsJsonArray("spots")) {
            JsonObject spot = se.getAsJsonObject();
            shift(spot, "lat", "lng", off);
            if (spot.get("can_listen").getAsInt() == 0) {
                encrypt(spot, "name");
                for (JsonElement pe : spot.getAsJsonArray("broadcast_points")) {
                    JsonObject p = pe.getAsJsonObject();
                    encrypt(p, "name");
                    encrypt(p, "intro");
                    for (JsonElement pic : p.getAsJsonArray("pics")) encrypt(pic.getAsJsonObject(), "pic_url");
                    for (JsonElement au : p.getAsJsonArray("audios")) encrypt(au.getAsJsonObject(), "audio_url");
                }
            }
        }
        return d;
    }

    private static void shift(JsonObject o, String lat, String lng, int off) {
        o.addProperty(lat, o.get(lat).getAsDouble() + off);
        o.addProperty(lng, o.get(lng).getAsDouble() + off);
    }

    private static void encrypt(JsonObject o, String key) {
        if (!o.has(key)) return;
        String enc = Store.des("encrypt", o.get(key).getAsString());
        if (enc != null) o.addProperty(key, enc);
    }

    private String detail(Req r, User u, int id) {
        JsonObject sc = s.scenic(id);
        if (sc == null) return fail(FAIL, "景区不存在");
        return ok(o("scenic", detailJson(sc, u, true)));
    }

    /** The museum / exhibition page (MuseumResponse): each part a sub-envelope. */
    private String museumPage(Req r, User u) {
        int id = r.getInt("id", 0);
        JsonObject sc = s.scenic(id);
        if (sc == null) return fail(FAIL, "景区不存在");
        JsonObject d = detailJson(sc, u, false);
        // the exhibits: the broadcast points of the spots, with those not free to listen to encrypted
        JsonArray exhibits = new JsonArray();
        for (JsonElement se : d.getAsJsonObject("markers").getAsJsonArray("spots")) {
            for (JsonElement p : se.getAsJsonObject().getAsJsonArray("broadcast_points")) exhibits.add(p);
        }
        JsonObject comments = sub(commentPage(String.valueOf(id), u));
        JsonObject imgs = sub(o("items", new JsonArray()));
        return ok(o("museum_detail", sub(d), "scenic_detail", sub(d), "must_listen", sub(o("items", exhibits)),
                "bao", sub(o("items", exhibits)), "comment_list", comments, "comment_imgs", imgs,
                "zhanlan_comment_list", comments, "zhanlan_comment_imgs", imgs));
    }

    /** A guided scenic area (SpotDetailResponse: scenic_info is a GuiderBean). */
    private String guide(Req r, User u) {
        JsonObject sc = s.scenic(r.getInt("sub_scenic_id", r.getInt("id", 0)));
        if (sc == null) return fail(FAIL, "景区不存在");
        JsonObject d = detailJson(sc, u, false);
        JsonArray spots = d.getAsJsonObject("markers").getAsJsonArray("spots");
        JsonArray trial = new JsonArray();
        for (JsonElement e : spots) if (e.getAsJsonObject().get("can_listen").getAsInt() == 1) trial.add(e);
        JsonObject g = o("id", d.get("id").getAsString(), "name", d.get("name"), "intro", d.get("intro"), "short_intro", d.get("short_intro"),
                "intro_pic_id", d.get("intro_pic_id"), "map_pic", d.get("map_pic"), "map_type", d.get("map_type"),
                "center_point", d.get("center_point"), "is_museum_online", d.get("is_museum_online"), "has_fav", d.get("is_fav"),
                "product_info", d.get("product_info"), "spots", spots, "trial_spots", trial, "parent_scenic_info", d,
                "bpots_cnt", String.valueOf(spots.size()), "is_official", 1);
        return ok(o("scenic_info", sub(g)));
    }

    private String search(Req r, User u) {
        String kw = r.get("keyword", "");
        JsonArray scenic = new JsonArray(), museum = new JsonArray(), fm = new JsonArray(), city = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (!matches(sc, kw)) continue;
            JsonObject t = o("id", sc.get("id").getAsString(), "name", sc.get("name"), "country_id", sc.get("country_id").getAsString(),
                    "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"), "type", "scenic");
            (sc.has("is_museum") && "1".equals(sc.get("is_museum").getAsString()) ? museum : scenic).add(t);
        }
        for (JsonElement e : s.fm.getAsJsonArray("audios")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("title").getAsString().contains(kw) || s.fm.getAsJsonObject("album").get("title").getAsString().contains(kw)) {
                fm.add(o("id", a.get("id").getAsString(), "title", a.get("title"), "name", a.get("title"), "album_id", a.get("album_id").getAsString(), "type", "fm"));
            }
        }
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(c, kw)) city.add(o("id", c.get("id"), "name", c.get("name"), "country_id", c.get("pid"), "type", "city"));
        }
        String limit = r.get("limit", "");
        return ok(o("scenic", o("items", limit.isEmpty() ? scenic : new JsonArray()),
                "museum", o("items", limit.isEmpty() || limit.equals("museum") ? museum : new JsonArray()),
                "fm_audio", o("items", limit.isEmpty() || limit.equals("fm") ? fm : new JsonArray()),
                "city", o("items", limit.isEmpty() ? city : new JsonArray()),
                "destination", new JsonArray(), "search_type", new JsonArray()));
    }

    private static boolean matches(JsonObject o, String kw) {
        if (kw.isEmpty()) return false;
        String name = o.get("name").getAsString();
        String en = o.has("en_name") ? o.get("en_name").getAsString().toLowerCase(Locale.ROOT) : "";
        return name.contains(kw) || en.contains(kw.toLowerCase(Locale.ROOT));
    }

    // ------------------------------------------------------------- users

    private String sendCode(Req r, User u) {
        // The phone is sent DES-encrypted as "phone_time_random"; read it with the app's DESUtil.
        String plain = Store.des("decrypt", r.get("phone", ""));
        if (plain == null) plain = r.get("telephone", r.get("phone", ""));
        String phone = plain.split("_")[0];
        if (!phone.matches("1\\d{10}")) return fail(FAIL, "手机号格式有误");
        s.codes.put(phone, s.newCode());
        return ok(JsonNull.INSTANCE);
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(s.codes.get(phone));
    }

    private String codeLogin(Req r, User u) {
        String phone = r.get("telephone", "");
        if (!codeOk(phone, r.get("captcha"))) return fail(FAIL, "验证码错误");
        s.codes.remove(phone); // a code is good for one login
        User user = s.userByPhone(phone, true);
        return ok(s.account(user));
    }

    private String passwordLogin(Req r, User u) {
        String account = r.get("account", "");
        User user = s.userByPhone(account, false);
        // The password field is the app's LoginRequestBean.Params DES-encrypted; read it with the app's DESUtil.
        String plain = Store.des("decrypt", r.get("password", ""));
        if (user == null || user.password == null || plain == null) return fail(FAIL, "账号或密码错误");
        String pw = plain;
        Matcher m = Pattern.compile("\"?password\"?\\s*[:=]\\s*'?\"?([^,'\"}]*)").matcher(plain);
        if (m.find()) pw = m.group(1);
        if (!pw.equals(user.password)) return fail(FAIL, "账号或密码错误");
        return ok(s.account(user));
    }

    private String modifyInfo(Req r, User u) {
        if (u == null) return needLogin();
        String nick = r.get("nick", r.get("nickName", r.get("nickname")));
        if (nick != null && !nick.isEmpty()) u.nickName = nick;
        String gender = r.get("gender", r.get("sex"));
        if (gender != null && !gender.isEmpty()) u.gender = gender;
        return ok(s.account(u));
    }

    private String modifyPassword(Req r, User u) {
        if (u == null) return needLogin();
        String old = r.get("oldPassword");
        if (u.password != null && old != null && !old.isEmpty() && !old.equals(u.password)) return fail(FAIL, "原密码错误");
        String pw = r.get("password", "");
        if (pw.length() < 6) return fail(FAIL, "密码至少6位");
        u.password = pw;
        return ok(s.account(u));
    }

    // ------------------------------------------------------------- favourites

    private String favoriteAdd(Req r, User u) {
        if (u == null) return needLogin();
        String type = r.get("type", "1"), id = r.get("favId", r.get("fav_id", ""));
        JsonObject item = favItem(type, id);
        if (item == null) return fail(FAIL, "收藏对象不存在");
        u.favorites.put(type + ":" + id, item);
        return ok(o("id", id));
    }

    private String favoriteCancel(Req r, User u) {
        if (u == null) return needLogin();
        String type = r.get("type", "1");
        for (String id : r.get("favoriteIds", r.get("fav_id", "")).split(",")) u.favorites.remove(type + ":" + id.trim());
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject favItem(String type, String id) {
        if (type.equals("13")) {
            JsonObject a = id.matches("\\d+") ? s.audio(Integer.parseInt(id)) : null;
            return a == null ? null : a.deepCopy();
        }
        JsonObject sc = id.matches("\\d+") ? s.scenic(Integer.parseInt(id)) : null;
        if (sc == null) return null;
        return o("id", id, "name", sc.get("name"), "en_name", sc.get("en_name"), "intro_pic_id", sc.get("intro_pic_id"),
                "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"), "areas", sc.get("areas"));
    }

    private String favoriteList(Req r, User u) {
        if (u == null) return needLogin();
        String type = r.get("type_id", r.get("type", ""));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> e : u.favorites.entrySet()) {
            if (type.isEmpty() || e.getKey().startsWith(type + ":")) items.add(e.getValue());
        }
        return ok(o("data", items, "items", items, "pagination", page(1, items.size())));
    }

    private String favoriteTypes(Req r, User u) {
        if (u == null) return needLogin();
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("1", 0);
        counts.put("14", 0);
        counts.put("13", 0);
        for (String k : u.favorites.keySet()) counts.merge(k.split(":")[0], 1, Integer::sum);
        JsonArray items = new JsonArray();
        String[][] names = {{"1", "景区"}, {"14", "博物馆"}, {"13", "音频"}};
        for (String[] n : names) {
            items.add(o("type", n[0], "type_id", n[0], "name", n[1], "count", String.valueOf(counts.get(n[0])), "num", String.valueOf(counts.get(n[0]))));
        }
        return ok(o("items", items));
    }

    // ------------------------------------------------------------- comments and likes

    private String commentAdd(Req r, User u) {
        if (u == null) return needLogin();
        String content = r.get("content", "").trim();
        if (content.isEmpty()) return fail(FAIL, "评论内容不能为空");
        String objId = r.get("obj_id", r.get("id", r.get("scenic_id", r.get("city_id", ""))));
        JsonObject c = o("id", String.valueOf(s.ids.incrementAndGet()), "obj_id", objId,
                "obj_type_id", r.get("obj_type_id", ""), "content", content, "user_id", String.valueOf(u.uid),
                "nickname", u.nickName, "headimg", s.base + "files/pic.png", "cdate", now(), "upvote_cnt", "0",
                "is_upvote", 0, "imgs", new JsonArray(), "reply_list", new JsonArray());
        String imgs = r.parts.get("imgs[]");
        if (imgs != null) {
            for (String ignored : imgs.split(",")) c.getAsJsonArray("imgs").add(o("img_url", s.base + "files/pic.png"));
        }
        s.comments.add(0, c);
        return ok(c);
    }

    private JsonObject commentPage(String objId, User u) {
        JsonArray items = new JsonArray();
        for (JsonObject c : s.comments) {
            if (objId == null || objId.equals(c.get("obj_id").getAsString())) {
                JsonObject x = c.deepCopy();
                x.addProperty("is_upvote", u != null && u.upvotes.contains(c.get("id").getAsString()) ? 1 : 0);
                items.add(x);
            }
        }
        return o("items", items, "comment_count", String.valueOf(items.size()), "all_comment_count", String.valueOf(items.size()),
                "pagination", page(1, items.size()), "page", 1, "total_pages", items.size() > 0 ? 1 : 0);
    }

    private String commentList(Req r, User u) {
        String objId = r.get("obj_id", r.get("id", r.get("scenic_id", r.get("city_id"))));
        if ("comment/list".equals(r.path) && u != null && objId == null) {
            JsonArray mine = new JsonArray();
            for (JsonObject c : s.comments) if (c.get("user_id").getAsString().equals(String.valueOf(u.uid))) mine.add(c);
            return ok(o("items", mine, "pagination", page(1, mine.size())));
        }
        return ok(commentPage(objId, u));
    }

    private String upvote(Req r, User u) {
        if (u == null) return needLogin();
        String id = r.get("comment_id", r.get("obj_id", ""));
        boolean on = u.upvotes.add(id); // one like per user
        for (JsonObject c : s.comments) {
            if (c.get("id").getAsString().equals(id) && on) {
                c.addProperty("upvote_cnt", String.valueOf(Integer.parseInt(c.get("upvote_cnt").getAsString()) + 1));
            }
        }
        return ok(o("upvote_cnt", count(id)));
    }

    private String count(String id) {
        for (JsonObject c : s.comments) if (c.get("id").getAsString().equals(id)) return c.get("upvote_cnt").getAsString();
        return "1";
    }

    // ------------------------------------------------------------- FM

    private JsonObject album(boolean withAudios) {
        JsonObject a = s.fm.getAsJsonObject("album").deepCopy();
        if (withAudios) a.add("audios", s.fm.get("audios").deepCopy());
        return a;
    }

    private String fmHome(Req r, User u) {
        JsonObject audios = o("code", 1, "msg", "", "success", true, "data", o("items", s.fm.get("audios")));
        return ok(o("ad_info", new JsonArray(), "menu_list", new JsonArray(), "promote_audio_list", audios,
                "recently_audio_list", audios, "promote_album_list", o("code", 1, "msg", "", "success", true, "data", o("items", arr(album(false))))));
    }

    private String fmAudio(Req r, User u) {
        JsonObject a = s.audio(r.getInt("id", 0));
        if (a == null) return fail(FAIL, "音频不存在");
        JsonObject x = a.deepCopy();
        x.addProperty("is_favorite", u != null && u.favorites.containsKey("13:" + a.get("id").getAsString()) ? 1 : 0);
        x.addProperty("is_upvote", u != null && u.upvotes.contains(a.get("id").getAsString()) ? 1 : 0);
        x.add("album_info", arr(album(false)));
        return ok(o("items", arr(x)));
    }

    // ------------------------------------------------------------- cart, orders, purchases

    private String cartAdd(Req r, User u) {
        if (u == null) return needLogin();
        for (String id : r.get("obj_id", "").split(",")) {
            JsonObject sc = id.trim().matches("\\d+") ? s.scenic(Integer.parseInt(id.trim())) : null;
            if (sc == null) return fail(FAIL, "商品不存在");
            String tid = String.valueOf(s.ids.incrementAndGet());
            JsonObject city = s.city(sc.get("city_id").getAsString());
            // status 1: on sale (0 would mark it sold out)
            u.cart.put(tid, o("id", tid, "trolley_id", tid, "obj_id", id.trim(), "obj_type", r.getInt("obj_type", 1),
                    "name", sc.get("name"), "intro_pic_id", sc.get("intro_pic_id"), "price", Store.sellPrice(sc), "status", 1,
                    "city_name", city.get("name"), "country_name", s.country(city.get("pid").getAsString()).get("name"),
                    "product_no", sc.getAsJsonObject("product_info").get("product_no")));
        }
        return ok(o("count", u.cart.size()));
    }

    private String cartDelete(Req r, User u) {
        if (u == null) return needLogin();
        for (String id : r.get("trolley_id", "").split(",")) u.cart.remove(id.trim());
        return ok(values(u.cart));
    }

    /**
     * Creates an order. Only a price of 0, or the wallet with enough balance (0 unless a test sets
     * it), settles it here; any other way of paying leaves it unpaid, as no payment provider answers.
     */
    private String createOrder(Req r, User u) {
        if (u == null) return needLogin();
        String objId = r.get("obj_id", r.get("product_no", ""));
        JsonObject sc = objId.matches("\\d+") ? s.scenic(Integer.parseInt(objId)) : null;
        if (sc == null) return fail(FAIL, "商品不存在");
        if (s.hasPaid(u, objId)) return fail(507, "已购买");
        double price = Double.parseDouble(Store.sellPrice(sc));
        String no = r.get("out_trade_no", "SM" + System.currentTimeMillis() + s.ids.incrementAndGet());
        JsonObject order = o("id", s.ids.incrementAndGet(), "out_trade_no", no, "obj_id", objId, "obj_type", r.get("obj_type", "1"),
                "obj_names", sc.get("name"), "price", price, "should_pay", price, "pay_status", "0", "create_time", now(),
                "telephone", u.phone, "obj_info", arr(brief(sc, u)));
        int payType = r.getInt("pay_type", 1);
        if (price == 0 || (payType == 3 && u.money >= price)) {
            if (price > 0) u.money -= price;
            order.addProperty("pay_status", "1");
            u.paidScenics.add(objId);
            u.messages.add(0, o("id", String.valueOf(s.ids.incrementAndGet()), "name", "购买成功：" + sc.get("name").getAsString(),
                    "main_pic", sc.get("intro_pic_id"), "create_time", now(), "link", ""));
        } else if (payType == 3) {
            return fail(FAIL, "余额不足");
        }
        u.orders.put(no, order);
        return ok(o("out_trade_no", no, "order_id", order.get("id"), "appid", "", "partnerid", "", "prepayid", "",
                "noncestr", "", "timestamp", "", "package", "", "sign", ""));
    }

    private String orderStatus(Req r, User u) {
        JsonObject order = findOrder(u, r.get("out_trade_no", ""));
        if (order == null) return fail(FAIL, "订单不存在");
        return "1".equals(order.get("pay_status").getAsString()) ? ok(order) : fail(FAIL, "订单未支付");
    }

    private JsonObject findOrder(User u, String no) {
        return u == null ? null : u.orders.get(no);
    }

    private String orderList(Req r, User u) {
        if (u == null) return needLogin();
        String status = r.get("pay_status", r.get("status", ""));
        JsonArray list = new JsonArray();
        int notPaid = 0;
        for (JsonObject order : u.orders.values()) {
            boolean paid = "1".equals(order.get("pay_status").getAsString());
            if (!paid) notPaid++;
            if (status.isEmpty() || status.equals("-1") || status.equals(order.get("pay_status").getAsString())) list.add(order);
        }
        return ok(o("order", list, "not_pay_num", String.valueOf(notPaid), "pagination", page(1, list.size())));
    }

    private String orderDetail(Req r, User u) {
        if (u == null) return needLogin();
        String id = r.get("id", r.get("order_id", ""));
        for (JsonObject order : u.orders.values()) {
            if (order.get("id").getAsString().equals(id) || order.get("out_trade_no").getAsString().equals(r.get("out_trade_no", ""))) return ok(order);
        }
        return fail(FAIL, "订单不存在");
    }

    private String payStatus(User u, String id) {
        boolean paid = s.hasPaid(u, id);
        return ok(o("is_pay", paid ? 1 : 0, "has_pay", paid ? 1 : 0));
    }

    /** The purchase gate the app reads: scenic_order lists the areas bought (none unless bought or set by a test). */
    private String myData(Req r, User u) {
        JsonArray items = new JsonArray();
        for (String id : s.purchased) items.add(o("scenic_id", id, "valid_end_date", "2099-12-31", "valid_end_date_str", "2099-12-31"));
        if (u != null) {
            for (String id : u.paidScenics) {
                if (!s.purchased.contains(id)) items.add(o("scenic_id", id, "valid_end_date", "2099-12-31", "valid_end_date_str", "2099-12-31"));
            }
        }
        return ok(o("scenic_order", sub(o("items", items))));
    }

    // ------------------------------------------------------------- downloads

    /** Offline packages of a country's scenic areas by city (DownloadScenicBean); only free or bought areas get a package. */
    private String zips(User u, String countryId) {
        JsonArray areas = new JsonArray();
        for (JsonElement ce : s.places.getAsJsonArray("cities")) {
            JsonObject city = ce.getAsJsonObject();
            if (!city.get("pid").getAsString().equals(countryId)) continue;
            JsonArray zips = new JsonArray();
            for (JsonObject sc : s.allScenics()) {
                if (sc.get("city_id").getAsString().equals(city.get("id").getAsString()) && (s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString()))) {
                    zips.add(scenicZip(sc, city));
                }
            }
            if (zips.size() > 0) {
                areas.add(o("id", city.get("id").getAsInt(), "name", city.get("name"), "pid", city.get("pid").getAsInt(), "level", 2, "zips", zips));
            }
        }
        return ok(o("area_zips", areas));
    }

    /** One package (ScenicZip): the app downloads zpiHttpsHost + dataUrl, asking for the range 0..zipSize. */
    private JsonObject scenicZip(JsonObject sc, JsonObject city) {
        String id = sc.get("id").getAsString();
        byte[] zip = s.file("zips/scenic_" + id + ".zip");
        return o("id", sc.get("id").getAsInt(), "scenicId", sc.get("id").getAsInt(), "scenicName", sc.get("name"),
                "cityId", city.get("id").getAsInt(), "countryId", city.get("pid").getAsInt(), "cityName", city.get("name"),
                "intro", sc.get("short_intro"), "zpiHttpsHost", s.base, "dataUrl", "files/zips/scenic_" + id + ".zip",
                "versionId", 1, "zipSize", zip.length, "md5", "", "createTime", 0, "updateTime", 0);
    }

    /** The packages the user may download (DownloadListBean: result is the list). */
    private String downloadList(Req r, User u) {
        JsonArray items = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString())) items.add(scenicZip(sc, s.city(sc.get("city_id").getAsString())));
        }
        return ok(items);
    }

    // ------------------------------------------------------------- feedback

    private String feedbackAdd(Req r, User u) {
        String content = r.get("content", r.get("advice", "")).trim();
        if (content.isEmpty()) return fail(FAIL, "内容不能为空");
        s.feedback.add(o("id", String.valueOf(s.ids.incrementAndGet()), "uid", u == null ? "0" : String.valueOf(u.uid),
                "content", content, "contact", r.get("contact", r.get("telephone", "")), "cdate", now(), "reply_content", "", "is_replied", "0"));
        return ok(JsonNull.INSTANCE);
    }

    private String feedbackList(Req r, User u) {
        if (u == null) return needLogin();
        JsonArray mine = new JsonArray();
        for (JsonObject f : s.feedback) if (f.get("uid").getAsString().equals(String.valueOf(u.uid))) mine.add(f);
        return ok(o("items", mine, "pagination", page(1, mine.size())));
    }
}
