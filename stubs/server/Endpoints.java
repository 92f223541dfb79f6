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
import java.util.List;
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
    final Map<String, BiFunction<Req, User, String>> routes = new LinkedHashMap<>();
    MuseumRoutes museumRoutes; // set by MuseumRoutes: the home page's and the search's museum sections, guider follows
    CourseRoutes course; // the home page's and the search's course sections
    BuyRoutes buy; // the search's sales packages

    Endpoints(Store store) {
        this.s = store;
        store.offlineJson = sc -> ok(o("scenic", detailJson(sc, null, true)));
        // home and places
        routes.put("page534/home", this::home);
        routes.put("area/countrys/v2", (r, u) -> ok(countries()));
        routes.put("areas/reverse_geo", this::reverseGeo);
        routes.put("areas/get_city_info", (r, u) -> {
            JsonObject c = cityOf(r.get("city_id", r.get("id")), r.get("name"));
            if (c == null) return fail(FAIL, "城市不存在");
            c = withCountry(c);
            JsonArray scenics = scenicList(c.get("id").getAsString(), null, null, null, null, u);
            int museums = 0;
            for (JsonElement e : scenics) if ("1".equals(e.getAsJsonObject().get("is_museum").getAsString())) museums++;
            c.addProperty("scenic_num", String.valueOf(scenics.size() - museums));
            c.addProperty("museum_num", String.valueOf(museums));
            c.addProperty("zhanlan_num", "0");
            c.addProperty("city", true);
            c.add("hot_citys", cities(x -> true));
            c.add("scenics", scenics);
            return ok(c);
        });
        // scenic areas and museum
        routes.put("scenic/list", (r, u) -> {
            String country = r.get("country_id"), province = r.get("province_id"), city = r.get("city_id");
            JsonArray all = scenicList(city, country, province, r.get("cate_id"), r.get("keyword"), u);
            // the map's places are those of the whole list; banners (the areas' pictures) only when the list asks for them
            JsonArray pois = new JsonArray(), banners = new JsonArray();
            boolean tips = false;
            for (JsonElement e : all) {
                JsonObject sc = s.scenic(e.getAsJsonObject().get("id").getAsInt());
                pois.add(o("lat", sc.get("lat"), "lng", sc.get("lng")));
                if ("1".equals(r.get("banner"))) banners.add(o("title", sc.get("name"), "url", "", "img_url", sc.get("intro_pic_id")));
                tips |= sc.has("info") && !sc.getAsJsonObject("info").get("tips").getAsString().isEmpty();
            }
            // the city asked for comes first (the list's map is named after it), then the others of the country
            JsonArray citys = cities(c -> given(city) && city.equals(c.get("id").getAsString()));
            citys.addAll(cities(c -> !(given(city) && city.equals(c.get("id").getAsString())) && (!given(country) || country.equals(c.get("pid").getAsString()))));
            return ok(o("scenics", slice(r, all), "banners", banners, "has_tips", tips, "pagination", page(r, all.size()),
                    "scenic_pois", o("items", pois, "pagination", o("page_count", 1, "total_count", pois.size(), "page", 1, "page_size", pois.size())),
                    "all_citys", citys,
                    "province_city", cities(c -> given(province) && province.equals(c.get("province_id").getAsString()))));
        });
        routes.put("scenics/scenics_cate", (r, u) -> {
            JsonArray items = arr(o("cate_id", 0, "cate_name", "全部"));
            for (JsonElement c : s.search.getAsJsonArray("scenic_cates")) items.add(o("cate_id", c.getAsJsonObject().get("id"), "cate_name", c.getAsJsonObject().get("name")));
            return ok(o("items", items));
        });
        routes.put("guider/scenic", this::guide);
        // search
        routes.put("search/run", this::search);
        routes.put("search/run2", this::search);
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
        routes.put("destination_comment/detail", this::commentDetail);
        routes.put("ScenicComment/index", (r, u) -> {
            JsonObject page = commentPage(r, r.get("obj_id", r.get("id", r.get("scenic_id"))), u);
            return ok(o("index", sub(page), "zhanlan_comment", sub(page)));
        });
        routes.put("comment/list", this::commentList);
        routes.put("FmComment/index", this::commentList);
        routes.put("ScenicComment/upvote_cnt", this::upvote);
        routes.put("vote/add", this::upvote);
        // FM
        routes.put("fm/homev2", this::fmHome);
        routes.put("fm/clist", this::fmList);
        routes.put("FmAlbum/Index", this::fmAlbums);
        routes.put("FmAlbum/detail", (r, u) -> albumOf(r.getInt("id", 0)) != null ? ok(album(albumOf(r.getInt("id", 0)), true)) : fail(FAIL, "专辑不存在"));
        routes.put("Fm/Audio", this::fmAudio);
        // cart, orders, wallet, purchases
        routes.put("order/addTrolley", this::cartAdd);
        routes.put("order/getTrolleys", (r, u) -> u == null ? needLogin() : ok(values(u.cart)));
        routes.put("order/delTrolley", this::cartDelete);
        routes.put("order/getTrolleyCount", (r, u) -> ok(new JsonPrimitive(String.valueOf(u == null ? 0 : u.cart.size()))));
        routes.put("my/data", this::myData);
        // downloads
        routes.put("download/manager/", this::downloadList);
        // messages and feedback
        routes.put("tips/index", (r, u) -> {
            JsonArray all = u == null ? new JsonArray() : arrOf(u.messages);
            return ok(o("items", slice(r, all), "pagination", page(r, all.size())));
        });
        routes.put("feedback/add", this::feedbackAdd);
        routes.put("Advice/ask", this::feedbackAdd);
        routes.put("Advice/index", this::feedbackList);
        routes.put("survey/save", this::surveySave);
        // AI recognition: the stand-in has no recognizer; it finds the data-set pictures the uploaded picture shows (FmAiRoutes.shows)
        routes.put("flower/recognize", this::recognizePlant);
        routes.put("ai/recognize", (r, u) -> {
            JsonArray[] found = findExhibits(r, u);
            return found[0].size() > 0 ? ok(arr(o("scenic_list", found[0]))) : envelope(551, "没有识别出来", new JsonArray());
        });
        routes.put("ai2/recognize", this::recognizeExhibit);
        routes.put("ocr/recognize", this::recognizeExhibit);
        routes.put("ocr/recognize_by_code", (r, u) -> exhibitBy(r, u, true));
        routes.put("museum/poi", (r, u) -> exhibitBy(r, u, false));
        routes.put("ai/upload", (r, u) -> r.files.get("image") == null ? fail(FAIL, "没有图片") : ok(o("path", s.saveUpload(r.files.get("image")))));
        routes.put("ai/basis", (r, u) -> ok(o("suggest", s.ai.get("suggest"))));
        routes.put("ai/suggestion", (r, u) -> {
            s.feedback.add(o("id", String.valueOf(s.ids.incrementAndGet()), "uid", u == null ? "0" : String.valueOf(u.uid),
                    "content", r.get("info_txt", ""), "scenic_id", r.get("scenic_id", ""), "object_img_urls", r.get("object_img_urls", ""),
                    "info_img_urls", r.get("info_img_urls", ""), "cdate", now(), "reply_content", "", "is_replied", "0"));
            return ok(JsonNull.INSTANCE);
        });
        // licence check: activation codes are always refused
        routes.put("single/check/code/-1", (r, u) -> fail(FAIL, "激活码无效"));
        // the endpoints of each part of the app
        new HomeRoutes(this, store);
        new AccountRoutes(this, store);
        new MuseumRoutes(this, store);
        new ScenicRoutes(this, store); // after MuseumRoutes: it adds the guide to the museum part's simpleScenic/home2
        course = new CourseRoutes(this, store);
        new DestinationRoutes(this, store);
        new ToolRoutes(this, store);
        buy = new BuyRoutes(this, store);
        new FmAiRoutes(this, store);
    }

    private static final Pattern SCENIC_DETAIL = Pattern.compile("scenic/(\\d+)");
    private static final Pattern PAY_STATUS = Pattern.compile("scenic/([^/]+)/pay_status/v2");
    private static final Pattern ZIPS = Pattern.compile("scenic/zips/(\\d+)");
    private static final Pattern SURVEY = Pattern.compile("survey/index/(\\d+)");

    /** The answer to one API request, or null for an unknown endpoint (HTTP 404). One at a time: the state is plain maps. */
    synchronized String answer(Req r) {
        User u = s.user(r);
        BiFunction<Req, User, String> f = routes.get(r.path);
        if (f != null) return f.apply(r, u);
        Matcher m;
        if ((m = SCENIC_DETAIL.matcher(r.path)).matches()) return detail(r, u, Integer.parseInt(m.group(1)));
        if ((m = PAY_STATUS.matcher(r.path)).matches()) return payStatus(u, m.group(1));
        if ((m = ZIPS.matcher(r.path)).matches()) return zips(u, m.group(1), r.get("scenic_id", "0"));
        if ((m = SURVEY.matcher(r.path)).matches()) return survey(u, m.group(1));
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

    /** The page a list request asks for: "page" from 1, "page_size" (or "size") items a page, 20 when not sent. */
    static int pageNo(Req r) {
        return Math.max(1, r.getInt("page", 1));
    }

    static int pageSize(Req r) {
        return Math.max(1, r.getInt("page_size", r.getInt("size", 20)));
    }

    /** The items of the page asked for. */
    static JsonArray slice(Req r, JsonArray all) {
        JsonArray a = new JsonArray();
        int size = pageSize(r);
        for (int i = (pageNo(r) - 1) * size; i >= 0 && i < Math.min(all.size(), pageNo(r) * size); i++) a.add(all.get(i));
        return a;
    }

    /** The pagination of the page asked for over a list of total items (page, size, total_pages, total). */
    static JsonObject page(Req r, int total) {
        int size = pageSize(r);
        return o("page", pageNo(r), "size", size, "total_pages", (total + size - 1) / size, "total", String.valueOf(total));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A sub-envelope of a composite page ({"errorCode":1,"errorMsg":"","result":...}). */
    static JsonObject sub(JsonElement result) {
        return o("errorCode", OK, "errorMsg", "", "result", result);
    }

    // ------------------------------------------------------------- places and scenic areas

    /** The country of the app's own "domestic" lists (SingleCountryBean 5695). */
    static final String CHINA = "5695";

    /** Countries (level 0), the provinces of China (level 1) and the cities (level 2), each city with its country (HotCityBean). */
    private JsonObject countries() {
        return o("all_countrys", s.places.get("countries"), "hot_countrys", s.places.get("countries"),
                "all_citys", cities(c -> true), "hot_citys", cities(c -> true),
                "hot_citys_abroad", cities(c -> !CHINA.equals(c.get("pid").getAsString())),
                "hot_citys_domestic", cities(c -> CHINA.equals(c.get("pid").getAsString())), "provinces", s.places.get("provinces"));
    }

    /** The cities of the data set that pass the test, each with its country object. */
    JsonArray cities(java.util.function.Predicate<JsonObject> which) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            if (which.test(e.getAsJsonObject())) a.add(withCountry(e.getAsJsonObject()));
        }
        return a;
    }

    JsonObject withCountry(JsonObject city) {
        JsonObject c = city.deepCopy();
        c.add("country", s.country(city.get("pid").getAsString()));
        return c;
    }

    /** A city by id or, when no id is sent, by name (with or without "市"); null when there is none. */
    JsonObject cityOf(String id, String name) {
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (given(id) ? id.equals(c.get("id").getAsString()) : name != null && name.replace("市", "").equals(c.get("name").getAsString())) return c;
        }
        return null;
    }

    /** A filter the request sets: neither absent, empty nor "0". */
    static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.equals("0");
    }

    private String reverseGeo(Req r, User u) {
        // The nearest city of the data set to the coordinates sent (lng, lat).
        double lat = parse(r.get("lat"), 13.75), lng = parse(r.get("lng"), 100.5);
        JsonObject best = nearestCity(lat, lng);
        JsonObject country = s.country(best.get("pid").getAsString());
        return ok(o("city_id", best.get("id"), "city_name", best.get("name"), "country_id", country.get("id").getAsString(),
                "country_name", country.get("name"), "province_id", best.get("province_id"), "level", best.get("level").getAsInt(),
                "is_destination", best.get("is_destination"),
                "title", "听" + best.get("name").getAsString(), "lat", lat, "lng", lng));
    }

    JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lng").getAsDouble() - lng, 2);
            if (d < bestD) { bestD = d; best = c; }
        }
        return best;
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
                "map_type", "lat", "lng", "center_point", "is_museum", "is_museum_online", "spots_count", "areas", "price", "audios",
                "is_ai_available", "is_auto_nav"}) {
            if (sc.has(k)) b.add(k, sc.get(k).deepCopy());
        }
        // what a list row (ScenicItemLinearLayout) reads besides: price, category tag, listen count
        b.addProperty("price", Store.sellPrice(sc));
        b.add("cate", arr(cate(sc)));
        int listened = 0;
        for (JsonElement a : sc.getAsJsonArray("audios")) listened += a.getAsJsonObject().get("audio_count").getAsInt();
        b.addProperty("listen_count", listened);
        b.addProperty("is_simple_scenic", 0);
        b.addProperty("sell_price", Store.sellPrice(sc));
        b.addProperty("has_pay", s.hasPaid(u, sc.get("id").getAsString()) ? 1 : 0);
        b.addProperty("name", sc.get("name").getAsString());
        return b;
    }

    /** A scenic area's category (scenics/scenics_cate): museums are of the museum category, the others temples. */
    JsonObject cate(JsonObject sc) {
        JsonArray cates = s.search.getAsJsonArray("scenic_cates");
        return cates.get("1".equals(sc.get("is_museum").getAsString()) ? 1 : 0).getAsJsonObject();
    }

    /** The scenic areas (list form) of a city, country, province and category, and with a keyword in the name or English name. */
    private JsonArray scenicList(String city, String country, String province, String cate, String keyword, User u) {
        JsonArray a = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            String cityId = sc.get("city_id").getAsString();
            if (given(city) && !city.equals(cityId)) continue;
            if (given(country) && !country.equals(sc.get("country_id").getAsString())) continue;
            if (given(province) && !province.equals(s.city(cityId).get("province_id").getAsString())) continue;
            if (given(cate) && !cate.equals(cate(sc).get("id").getAsString())) continue;
            if (keyword != null && !keyword.isEmpty() && !matches(sc, keyword)) continue;
            a.add(brief(sc, u));
        }
        return a;
    }

    private String home(Req r, User u) {
        JsonObject h = s.home.deepCopy();
        JsonObject titles = h.remove("titles").getAsJsonObject();
        // Where the user is (the city of the fix the app sends in cpl): its scenic areas first, then its
        // country's, then the others; the destination is that city (the data set's own one without a fix).
        JsonObject here = locatedCity(r);
        if (here != null) {
            h.add("destination", o("is_destination", here.get("is_destination"), "title", here.get("name"),
                    "destination_id", here.get("id"), "city_id", here.get("id")));
        }
        List<JsonObject> near = s.allScenics();
        if (here != null) {
            near.sort(java.util.Comparator.comparingInt(sc -> here.get("id").getAsString().equals(sc.get("city_id").getAsString()) ? 0
                    : here.get("pid").getAsString().equals(sc.get("country_id").getAsString()) ? 1 : 2));
        }
        JsonArray scenics = new JsonArray(), museums = new JsonArray();
        for (JsonObject sc : near) ("1".equals(sc.get("is_museum").getAsString()) ? museums : scenics).add(brief(sc, u));
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : h.entrySet()) result.add(e.getKey(), sub(e.getValue()));
        result.add("scenic", sub(o("titles", titles.get("scenic"), "items", scenics)));
        result.add("museum", sub(o("titles", titles.get("museum"), "items", museums)));
        JsonArray audios = new JsonArray();
        for (JsonElement e : s.fm.getAsJsonArray("audios")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.add("album_info", arr(o("album_id", a.get("album_id"), "title", albumOf(a.get("album_id").getAsInt()).get("title"))));
            audios.add(a);
        }
        result.add("fm", sub(o("title", titles.get("fm"), "items", audios)));
        // Featured spots (free ones, opened by spot id); the app has no activation icons to send.
        JsonArray shots = new JsonArray();
        for (JsonElement e : s.scenics) {
            JsonObject sc = e.getAsJsonObject();
            for (JsonObject sp : freeSpots(sc)) {
                shots.add(o("id", sp.get("id").getAsString(), "title", sp.get("name"), "parent_name", sc.get("name"),
                        "city_name", s.city(sc.get("city_id").getAsString()).get("name"),
                        "country_name", s.country(sc.get("country_id").getAsString()).get("name"),
                        "avatar_url", sp.get("thumbnail_id"), "map_type", 0, "nickname", sc.get("name").getAsString() + "讲解员"));
            }
        }
        result.add("desktop_icon", sub(o("items", new JsonArray())));
        result.add("big_shot", sub(o("titles", titles.get("big_shot"), "items", shots, "pagination", page(r, shots.size()))));
        result.add("zhanlan_list", sub(museumRoutes.homeShows(titles.get("zhanlan_list"), r)));
        result.add("everyday_treasure", sub(museumRoutes.today("treasures", titles.get("everyday_treasure"), u)));
        result.add("draw_talk", sub(museumRoutes.today("paintings", titles.get("draw_talk"), u)));
        result.add("guider", sub(museumRoutes.homeGuiders(u)));
        result.add("hot_course", course.homeSection("hot_course", r, u));
        result.add("new_course", course.homeSection("new_course", r, u));
        return ok(result);
    }

    /** The city of the location the app sends (cpl, DES-encrypted JSON: city_id, or lat and lng), or null without a fix. */
    JsonObject locatedCity(Req r) {
        String plain = Store.des("decrypt", r.get("cpl", ""));
        if (plain == null) return null;
        JsonObject cpl;
        try {
            cpl = new com.google.gson.JsonParser().parse(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        JsonObject c = cityOf(cpl.has("city_id") ? cpl.get("city_id").getAsString() : null, null);
        if (c != null) return c;
        double lat = parse(cpl.has("lat") ? cpl.get("lat").getAsString() : null, 0), lng = parse(cpl.has("lng") ? cpl.get("lng").getAsString() : null, 0);
        return lat == 0 && lng == 0 ? null : nearestCity(lat, lng);
    }

    private static List<JsonObject> freeSpots(JsonObject sc) {
        List<JsonObject> free = new ArrayList<>();
        for (JsonElement e : sc.getAsJsonObject("markers").getAsJsonArray("spots")) {
            if (e.getAsJsonObject().get("can_listen").getAsInt() == 1) free.add(e.getAsJsonObject());
        }
        return free;
    }

    /**
     * A scenic area's detail (ScenicDetailResponseBean): coordinates sent offset by
     * city_id + city_id * id as the app decodes them, and the audio of spots that can't be listened
     * to for free encrypted with the app's own DESUtil, as the app decrypts it once unlocked (their
     * names, intros and pictures are shown while locked, so they are sent plain).
     */
    JsonObject detailJson(JsonObject sc, User u, boolean offset) {
        JsonObject d = sc.deepCopy();
        int id = d.get("id").getAsInt();
        int cityId = d.get("city_id").getAsInt();
        int off = offset ? cityId + cityId * id : 0; // the scenic detail (and an exhibition's museum, MuseumRoutes) is sent offset; museum pages read plain coordinates
        shift(d, "lat", "lng", off);
        shift(d.getAsJsonObject("center_point"), "center_lat", "center_lng", off);
        if (d.has("left_top_lat")) { // the map picture's corners (a floor has none), decoded as the rest
            shift(d, "left_top_lat", "left_top_lng", off);
            shift(d, "right_bottom_lat", "right_bottom_lng", off);
        }
        d.addProperty("is_fav", u != null && (u.favorites.containsKey("1:" + id) || u.favorites.containsKey("14:" + id)) ? 1 : 0);
        d.add("has_fav", d.get("is_fav")); // ScenicDetailBean reads has_fav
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
                for (JsonElement pe : spot.getAsJsonArray("broadcast_points")) {
                    JsonObject p = pe.getAsJsonObject();
                    for (JsonElement au : p.getAsJsonArray("audios")) encrypt(au.getAsJsonObject(), "audio_url");
                }
            }
        }
        for (JsonElement pe : markers.getAsJsonArray("pois")) { // facility points are offset as spots are
            for (JsonElement de : pe.getAsJsonObject().getAsJsonArray("pois_data")) shift(de.getAsJsonObject(), "lat", "lng", off);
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
        if (sc == null) sc = ScenicRoutes.floor(s, id);
        if (sc == null) return fail(FAIL, "景区不存在");
        return ok(o("scenic", detailJson(sc, u, true)));
    }

    /** A guided scenic area, or a spot of one (SpotDetailResponse: scenic_info is a GuiderBean). */
    private String guide(Req r, User u) {
        JsonObject g = guider(r.getInt("sub_scenic_id", r.getInt("id", 0)), u);
        return g == null ? fail(FAIL, "景区不存在") : ok(o("scenic_info", sub(g)));
    }

    /**
     * The official guide (GuiderBean) of an area, or of one of its spots opened on its own (a free
     * spot on Home): its spots, those free to try, and the area's price, paid when bought or free,
     * with the area's offline package (zip_info) when it is free or bought.
     */
    JsonObject guider(int id, User u) {
        JsonObject sc = s.scenic(id), spot = null;
        for (int i = 0; sc == null && i < s.allScenics().size(); i++) {
            for (JsonElement e : s.allScenics().get(i).getAsJsonObject("markers").getAsJsonArray("spots")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) sc = s.allScenics().get(i);
            }
        }
        if (sc == null) return null;
        JsonObject d = detailJson(sc, u, false);
        JsonArray spots = d.getAsJsonObject("markers").getAsJsonArray("spots");
        for (JsonElement e : spots) if (e.getAsJsonObject().get("id").getAsInt() == id) spot = e.getAsJsonObject();
        if (spot != null) spots = arr(spot);
        JsonArray trial = new JsonArray();
        int points = 0, seconds = 0;
        for (JsonElement e : spots) {
            JsonArray spotPoints = e.getAsJsonObject().getAsJsonArray("broadcast_points");
            if (e.getAsJsonObject().get("can_listen").getAsInt() == 1 && spotPoints.size() > 0) trial.add(e);
            for (JsonElement p : spotPoints) {
                points++;
                seconds += p.getAsJsonObject().get("duration").getAsInt();
            }
        }
        JsonObject about = spot != null ? spot : d;
        JsonObject product = d.getAsJsonObject("product_info").deepCopy();
        product.addProperty("has_pay", s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString()) ? 1 : 0);
        String pic = about.get(spot != null ? "thumbnail_id" : "intro_pic_id").getAsString();
        String card = museumRoutes.cardUrl(about.get("id").getAsString(), "0"); // its share card, as a guider's guides have
        return o("id", about.get("id").getAsString(), "name", about.get("name"), "intro", about.get("intro"),
                "short_intro", spot != null ? spot.get("intro") : d.get("short_intro"), "intro_pic_id", pic, "map_pic", d.get("map_pic"),
                "map_type", d.get("map_type"), "center_point", d.get("center_point"), "is_museum_online", d.get("is_museum_online"),
                "has_fav", d.get("is_fav"), "product_info", product, "spots", spots, "trial_spots", trial, "parent_scenic_info", d,
                "zip_info", o("area_zips", areaZips(u, sc.get("country_id").getAsString(), sc.get("id").getAsString())),
                "bpots_cnt", String.valueOf(points), "listen_cnt", "0", "audio_total_time", String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60),
                "recommend_play_time", spots.size() * 15 + "分钟", "vote_rank", "5", "is_official", 1,
                "share_card_url", card, "share_info", shareInfo(about.get("name").getAsString(), about.get("intro").getAsString(), el(pic), card, null),
                "guider_info", o("uid", "0", "nickname", "官方讲解员", "guider_slogan", "官方讲解", "avatar_url", pic));
    }

    /**
     * Search by name or English name (SearchResultResponse): countries, provinces and cities (also as
     * destinations), scenic areas (type "1"), museums ("2"), audios ("3") and videos, each a section of
     * items, and the sales packages; the result tabs (search_type) count what each kind found.
     */
    private String search(Req r, User u) {
        String kw = r.get("keyword", "");
        JsonArray scenic = new JsonArray(), museum = new JsonArray(), fm = new JsonArray(), city = new JsonArray(),
                country = new JsonArray(), province = new JsonArray(), destination = new JsonArray(), video = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (!matches(sc, kw)) continue;
            boolean isMuseum = "1".equals(sc.get("is_museum").getAsString());
            JsonObject c = s.country(sc.get("country_id").getAsString());
            (isMuseum ? museum : scenic).add(o("id", sc.get("id").getAsString(), "name", sc.get("name"), "country_id", c.get("id").getAsString(),
                    "country_name", c.get("name"), "is_museum_online", sc.get("is_museum_online"), "is_simple_scenic", 0, "is_vr", 0,
                    "type", isMuseum ? "2" : "1", "type_name", isMuseum ? "博物馆" : "景区", "tags", arr(o("name", cate(sc).get("name")))));
        }
        for (JsonElement e : s.fm.getAsJsonArray("audios")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("title").getAsString().contains(kw) || s.fm.getAsJsonObject("album").get("title").getAsString().contains(kw)) {
                fm.add(o("id", a.get("id").getAsString(), "title", a.get("title"), "name", a.get("title"), "album_id", a.get("album_id").getAsString(),
                        "country_id", a.get("country_id").getAsString(), "country_name", a.get("country_name"), "type", "3", "type_name", "音频"));
            }
        }
        for (JsonElement e : s.fm.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (kw.isEmpty() || !v.get("title").getAsString().contains(kw)) continue;
            video.add(o("id", v.get("id").getAsString(), "title", v.get("title"), "name", v.get("title"), "album_id", v.get("album_id").getAsString(),
                    "country_id", v.get("country_id").getAsString(), "country_name", v.get("country_name"), "type", "4", "type_name", "视频"));
        }
        for (JsonElement e : s.places.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (!matches(c, kw)) continue;
            country.add(o("id", c.get("id").getAsString(), "name", c.get("name"), "country_id", c.get("id").getAsString(), "type_name", "国家"));
            destination.add(o("id", c.get("id").getAsString(), "name", c.get("name"), "level", "0", "country_id", c.get("id").getAsString(),
                    "province_id", "0", "is_destination", c.get("is_destination")));
        }
        for (JsonElement e : s.places.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            if (!matches(p, kw)) continue;
            province.add(o("id", p.get("id").getAsString(), "name", p.get("name"), "province_id", p.get("id").getAsString(), "country_id", p.get("pid")));
            destination.add(o("id", p.get("id").getAsString(), "name", p.get("name"), "level", "1", "country_id", p.get("pid"),
                    "province_id", p.get("id").getAsString(), "is_destination", p.get("is_destination")));
        }
        for (JsonElement e : s.places.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!matches(c, kw)) continue;
            city.add(o("id", c.get("id"), "name", c.get("name"), "country_id", c.get("pid"), "country_name", s.country(c.get("pid").getAsString()).get("name"),
                    "province_id", c.get("province_id"), "type_name", "城市"));
            destination.add(o("id", c.get("id"), "name", c.get("name"), "level", c.get("level"), "country_id", c.get("pid"),
                    "province_id", c.get("province_id"), "is_destination", c.get("is_destination")));
        }
        JsonObject result = o("country", o("items", country), "province", o("items", province), "city", o("items", city),
                "scenic", o("items", scenic), "museum", o("items", museum), "fm_audio", o("items", fm), "fm_video", o("items", video),
                "course", o("items", course.search(kw)), "draw_talk", museumRoutes.search("paintings", kw),
                "everyday_treasure", museumRoutes.search("treasures", kw),
                "destination", destination, "packages", buy.search(kw, u));
        // the result tabs (SearchListFragment): all that the tabs list, then each kind found
        result.add("search_type", searchTypes(result));
        return ok(result);
    }

    /** The tabs of a search result (SearchTypeBean): id "1" all, then "2" scenic areas ... "7" daily treasures, each with its count. */
    private static JsonArray searchTypes(JsonObject result) {
        String[] kinds = {"scenic", "museum", "fm_audio", "course", "draw_talk", "everyday_treasure"};
        String[] names = {"景区", "博物馆", "音频", "课程", "说画", "每日一宝"};
        JsonArray types = new JsonArray(), found = new JsonArray();
        int all = 0;
        for (int i = 0; i < kinds.length; i++) {
            int n = result.getAsJsonObject(kinds[i]).getAsJsonArray("items").size();
            all += n;
            if (n > 0) found.add(o("id", String.valueOf(i + 2), "type_name", names[i], "type", kinds[i], "num", String.valueOf(n)));
        }
        if (all > 0) types.add(o("id", "1", "type_name", "全部", "type", "all", "num", String.valueOf(all)));
        types.addAll(found);
        return types;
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
        // the code typed from the picture captcha of the key sent (AccountRoutes.captcha)
        String pic = s.captchas.get(r.get("verify_code_key", ""));
        if (pic == null || !pic.equals(r.get("verify_code"))) return fail(FAIL, "图形验证码错误");
        if (r.getInt("sendType", 1) == 2 && s.userByPhone(phone, false) == null) return fail(FAIL, "该手机号未注册");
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
        // The password field is the app's LoginRequestBean.Params text ({"account":..,"password":..})
        // DES-encrypted; read it with the app's DESUtil.
        String plain = Store.des("decrypt", r.get("password", ""));
        JsonObject p = plain == null || !plain.startsWith("{") ? null : new com.google.gson.JsonParser().parse(plain).getAsJsonObject();
        if (user == null || user.password == null || p == null || !account.equals(p.get("account").getAsString())
                || !user.password.equals(p.get("password").getAsString())) return fail(FAIL, "账号或密码错误");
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
        if (type.equals("13")) { // an audio or a video of FM
            JsonObject a = id.matches("\\d+") ? s.audio(Integer.parseInt(id)) : null;
            for (JsonElement v : s.fm.getAsJsonArray("videos")) if (a == null && v.getAsJsonObject().get("id").getAsString().equals(id)) a = v.getAsJsonObject();
            return a == null ? null : a.deepCopy();
        }
        if (type.equals("16")) return museumRoutes.guider(id, null);
        JsonObject sc = id.matches("\\d+") ? s.scenic(Integer.parseInt(id)) : null;
        if (sc == null) return null;
        return o("id", id, "name", sc.get("name"), "en_name", sc.get("en_name"), "intro_pic_id", sc.get("intro_pic_id"),
                "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"), "areas", sc.get("areas"),
                "guider_scenic", museumRoutes.guideVersions(sc));
    }

    private String favoriteList(Req r, User u) {
        if (u == null) return needLogin();
        String type = r.get("type_id", r.get("type", ""));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> e : u.favorites.entrySet()) {
            if (type.isEmpty() || e.getKey().startsWith(type + ":")) items.add(e.getValue());
        }
        if (type.equals("20")) museumRoutes.collectedShows(u).forEach(items::add); // collected on their pages
        return ok(o("data", slice(r, items), "items", slice(r, items), "pagination", page(r, items.size())));
    }

    private String favoriteTypes(Req r, User u) {
        if (u == null) return needLogin();
        // the types in the order of MyCollectActivity's pages (a chip's position is its page)
        String[][] names = {{"1", "景区"}, {"14", "博物馆"}, {"20", "展览"}, {"17", "课程"}, {"13", "音频"}, {"19", "国宝"}, {"18", "画作"}, {"21", "视频"}};
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] n : names) counts.put(n[0], 0);
        for (String k : u.favorites.keySet()) counts.merge(k.split(":")[0], 1, Integer::sum);
        counts.merge("20", museumRoutes.collectedShows(u).size(), Integer::sum);
        JsonArray items = new JsonArray();
        for (String[] n : names) {
            items.add(o("type", n[0], "type_id", n[0], "name", n[1], "count", String.valueOf(counts.get(n[0])), "num", String.valueOf(counts.get(n[0]))));
        }
        return ok(o("items", items));
    }

    // ------------------------------------------------------------- comments and likes

    String commentAdd(Req r, User u) {
        if (u == null) return needLogin();
        // ScenicComment/add answers in a sub-envelope (PostCommentBean: result.add)
        boolean scenic = "ScenicComment/add".equals(r.path);
        String content = r.get("content", "").trim();
        String imgs = r.parts.get("imgs[]");
        if (content.isEmpty() && imgs == null) return scenic ? ok(o("add", o("errorCode", FAIL, "errorMsg", "评论内容不能为空"))) : fail(FAIL, "评论内容不能为空");
        String objId = r.get("obj_id", r.get("id", r.get("scenic_id", r.get("city_id", ""))));
        // the kind of object commented on (CommentActivity's pages): sent by the FM calls; a scenic area's is 8
        String type = r.get("obj_type_id", scenic ? "8" : r.get("type", ""));
        JsonObject sc = objId.matches("\\d+") ? s.scenic(Integer.parseInt(objId)) : null;
        JsonObject audio = objId.matches("\\d+") ? s.audio(Integer.parseInt(objId)) : null;
        String title = sc != null ? sc.get("name").getAsString() : audio != null ? audio.get("title").getAsString() : r.get("name", "");
        JsonObject c = o("id", String.valueOf(s.ids.incrementAndGet()), "obj_id", objId,
                "obj_type_id", type, "obj_title", title, "reply_comment_id", r.get("reply_comment_id", ""), "content", content, "user_id", String.valueOf(u.uid),
                "nickname", u.nickName, "headimg", u.avatar != null ? u.avatar : s.base + "files/pic.png", "cdate", now(), "upvote_cnt", "0",
                "is_upvote", 0, "imgs", new JsonArray(), "reply_list", new JsonArray());
        // each picture sent is kept, and the comment shows it
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            if (f.getKey().startsWith("imgs[]#")) c.getAsJsonArray("imgs").add(o("img_url", s.saveUpload(f.getValue())));
        }
        for (JsonObject parent : s.comments) {
            if (parent.get("id").getAsString().equals(c.get("reply_comment_id").getAsString())) {
                parent.getAsJsonArray("reply_list").add(o("id", c.get("id"), "nickname", u.nickName, "parent_nickname", parent.get("nickname"), "content", content));
            }
        }
        s.comments.add(0, c);
        return scenic ? ok(o("add", sub(c))) : ok(c);
    }

    JsonObject commentPage(Req r, String objId, User u) {
        JsonArray items = new JsonArray();
        for (JsonObject c : s.comments) {
            if ((objId == null || objId.equals(c.get("obj_id").getAsString())) && (!c.has("reply_comment_id") || c.get("reply_comment_id").getAsString().isEmpty())) {
                JsonObject x = c.deepCopy();
                boolean liked = u != null && u.upvotes.contains(c.get("id").getAsString());
                x.addProperty("is_upvote", liked ? 1 : 0);
                x.addProperty("has_click", liked ? "1" : "0");
                x.addProperty("is_good", liked ? "1" : "0");
                x.add("type", c.get("obj_type_id"));
                items.add(x);
            }
        }
        JsonObject pagination = page(r, items.size());
        return o("items", slice(r, items), "comment_count", String.valueOf(items.size()), "all_comment_count", String.valueOf(items.size()),
                "pagination", pagination, "page", pagination.get("page"), "total_pages", pagination.get("total_pages"));
    }

    private String commentList(Req r, User u) {
        String objId = r.get("obj_id", r.get("id", r.get("scenic_id", r.get("city_id"))));
        if ("comment/list".equals(r.path)) {
            // CommentListResponse (CommentsEntity): obj_id "0" lists the user's own comments
            boolean mine = objId == null || objId.equals("0");
            if (mine && u == null) return needLogin();
            JsonArray list = new JsonArray();
            for (JsonObject c : s.comments) {
                if (mine ? !c.get("user_id").getAsString().equals(String.valueOf(u.uid)) : !c.get("obj_id").getAsString().equals(objId)) continue;
                JsonObject x = c.deepCopy();
                x.add("create_time", c.get("cdate"));
                x.addProperty("type", c.get("obj_type_id").getAsString().matches("\\d+") ? c.get("obj_type_id").getAsInt() : 0);
                x.add("user", o("nick_name", c.get("nickname"), "third_img", c.get("headimg")));
                list.add(x);
            }
            return ok(o("comments", slice(r, list), "pagination", page(r, list.size())));
        }
        return ok(commentPage(r, objId, u));
    }

    /** One comment and its replies (DestinationCommentBean): detail and reply_list are sub-envelopes. */
    private String commentDetail(Req r, User u) {
        for (JsonObject c : s.comments) {
            if (c.get("id").getAsString().equals(r.get("id", ""))) {
                JsonArray replies = c.getAsJsonArray("reply_list");
                return ok(o("detail", sub(c), "reply_list", sub(o("items", slice(r, replies), "pagination", page(r, replies.size())))));
            }
        }
        return fail(FAIL, "评论不存在");
    }

    private String upvote(Req r, User u) {
        if (u == null) return needLogin();
        String id = r.get("comment_id", r.get("obj_id", ""));
        // one like per user; liking again (ScenicComment/upvote_cnt) or type_id 2 (vote/add) takes it back
        boolean off = "2".equals(r.get("type_id")) || ("ScenicComment/upvote_cnt".equals(r.path) && u.upvotes.contains(id));
        boolean changed = off ? u.upvotes.remove(id) : u.upvotes.add(id);
        for (JsonObject c : s.comments) {
            if (c.get("id").getAsString().equals(id) && changed) {
                c.addProperty("upvote_cnt", String.valueOf(Integer.parseInt(c.get("upvote_cnt").getAsString()) + (off ? -1 : 1)));
            }
        }
        return ok(o("upvote_cnt", count(id)));
    }

    private String count(String id) {
        for (JsonObject c : s.comments) if (c.get("id").getAsString().equals(id)) return c.get("upvote_cnt").getAsString();
        return "1";
    }

    // ------------------------------------------------------------- FM

    /** The albums of the data set. */
    List<JsonObject> albums() {
        List<JsonObject> all = new ArrayList<>();
        all.add(s.fm.getAsJsonObject("album"));
        for (JsonElement e : s.fm.getAsJsonArray("more_albums")) all.add(e.getAsJsonObject());
        return all;
    }

    JsonObject albumOf(int id) {
        for (JsonObject a : albums()) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    /** The album (FmAlbumItemBean); the detail also carries its audios, vote and share info. */
    JsonObject album(JsonObject album, boolean withAudios) {
        JsonObject a = album.deepCopy();
        if (withAudios) {
            JsonArray audios = new JsonArray();
            for (JsonElement e : s.fm.getAsJsonArray("audios")) {
                if (e.getAsJsonObject().get("album_id").getAsInt() == a.get("id").getAsInt()) audios.add(e.deepCopy());
            }
            a.add("audios", audios);
            a.add("vote_info", s.fm.get("vote_info"));
            a.add("share_info", shareInfo(a.get("title").getAsString(), a.get("brief").getAsString(), a.get("img_url"), a.get("img_url").getAsString(), null));
        }
        return a;
    }

    /** What a share sends (ShareInfoAll), the same for each channel; no mini program. */
    static JsonObject shareInfo(String title, String desc, JsonElement icon, String url, String audio) {
        JsonObject one = o("title", title, "desc", desc, "url", url, "icon", icon, "audio", audio);
        return o("qq", one, "weibo", one, "wechat", one, "wechat_moments", one);
    }

    /** The audios of a category (by their cates), leaving out one id (or none: -1). */
    private JsonArray audiosOfCate(int cateId, int except) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.fm.getAsJsonArray("audios")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() == except) continue;
            for (JsonElement c : a.getAsJsonArray("cates")) {
                if (c.getAsJsonObject().get("cate_id").getAsInt() == cateId) {
                    items.add(a);
                    break;
                }
            }
        }
        return items;
    }

    /** The place of an audio (or of an album: its first audio there) among the recommended ones (fm.json "recommend"), or after them all. */
    private int recommendRank(JsonObject x, boolean album) {
        JsonArray ids = s.fm.getAsJsonArray("recommend");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject a = s.audio(ids.get(i).getAsInt());
            if ((album ? a.get("album_id") : a.get("id")).getAsInt() == x.get("id").getAsInt()) return i;
        }
        return ids.size();
    }

    /** A few audios of a home list (a block shows a few; its "more" opens the whole list), each opened in its album. */
    private static JsonArray some(List<JsonElement> audios) {
        JsonArray some = new JsonArray();
        for (int i = 0; i < Math.min(6, audios.size()); i++) {
            JsonObject x = audios.get(i).getAsJsonObject().deepCopy(); // a tap opens it in its album
            x.add("album_info", arr(o("album_id", x.get("album_id"))));
            some.add(x);
        }
        return some;
    }

    /** The FM home (FmMainResponse): the blocks by category, the recommended audios, the newest ones and the albums. */
    private String fmHome(Req r, User u) {
        // the recommend page: one block per category that has audios, its id a numeric string
        JsonArray byCate = new JsonArray();
        for (JsonElement ce : s.fm.getAsJsonArray("cates")) {
            JsonObject c = ce.getAsJsonObject();
            List<JsonElement> items = new ArrayList<>();
            audiosOfCate(c.get("id").getAsInt(), -1).forEach(items::add);
            if (items.size() > 0) byCate.add(o("id", c.get("id").getAsString(), "title", c.get("title"), "items", some(items)));
        }
        List<JsonElement> promoted = new ArrayList<>(), recent = new ArrayList<>();
        for (JsonElement id : s.fm.getAsJsonArray("recommend")) promoted.add(s.audio(id.getAsInt()));
        s.fm.getAsJsonArray("audios").forEach(recent::add);
        recent.sort((p, q) -> q.getAsJsonObject().get("id").getAsInt() - p.getAsJsonObject().get("id").getAsInt());
        return ok(o("ad_info", new JsonArray(), "menu_list", new JsonArray(), "promote_by_cate_list", byCate, "vote_info", s.fm.get("vote_info"),
                "promote_audio_list", o("code", 1, "msg", "", "success", true, "data", o("items", some(promoted))),
                "recently_audio_list", o("code", 1, "msg", "", "success", true, "data", o("items", some(recent))),
                "promote_album_list", o("code", 1, "msg", "", "success", true, "data", o("items", arrOf(albums())))));
    }

    /**
     * The category page (FmCateResponse): albums (type 1) or audios (type 2) filtered by category
     * (pcid), country and city, sorted (1 hottest, 2 recommended, 3 newest; 0, none chosen yet, as
     * the sort list's first) and paged, with the menus the filters are picked from.
     */
    private String fmList(Req r, User u) {
        int type = r.getInt("type", 2), sort = r.getInt("sort", 3), cate = r.getInt("pcid", 0);
        String country = r.get("country_id", "0"), city = r.get("city_id", "0");
        JsonObject c = s.city(city);
        java.util.List<JsonObject> found = new ArrayList<>();
        if (type == 1) {
            for (JsonObject a : albums()) {
                boolean inCate = cate == 0;
                for (JsonElement e : audiosOfCate(cate, -1)) inCate |= e.getAsJsonObject().get("album_id").getAsInt() == a.get("id").getAsInt();
                if (inCate && (country.equals("0") || country.equals(a.get("country_id").getAsString()))) found.add(a);
            }
        } else {
            for (JsonElement e : cate == 0 ? s.fm.getAsJsonArray("audios") : audiosOfCate(cate, -1)) {
                JsonObject a = e.getAsJsonObject();
                if (!country.equals("0") && !country.equals(a.get("country_id").getAsString())) continue;
                if (!city.equals("0") && (c == null || !c.get("name").getAsString().equals(a.get("city_name").getAsString()))) continue;
                found.add(a);
            }
        }
        JsonArray sorts = arr(o("id", 1, "title", "最热"), o("id", 2, "title", "推荐"), o("id", 3, "title", "最新"));
        if (sort == 0) sort = sorts.get(0).getAsJsonObject().get("id").getAsInt();
        if (sort == 1) found.sort((p, q) -> Integer.parseInt(q.get("clicks").getAsString()) - Integer.parseInt(p.get("clicks").getAsString()));
        if (sort == 2) found.sort(java.util.Comparator.comparingInt(x -> recommendRank(x, type == 1)));
        if (sort == 3) found.sort((p, q) -> q.get("id").getAsInt() - p.get("id").getAsInt());
        JsonArray items = slice(r, arrOf(found));
        JsonArray cates = menu(s.fm.getAsJsonArray("cates"), "title"), cities = menu(s.places.getAsJsonArray("cities"), "name"),
                countries = menu(s.places.getAsJsonArray("countries"), "name");
        JsonObject menus = o("type_list", arr(o("id", 1, "title", "专辑"), o("id", 2, "title", "节目")),
                "sort_list", sorts,
                "cate_list", cates, "city_list", cities, "country_list", countries);
        return ok(o("ad_info", new JsonArray(), "audio_items", type == 1 ? new JsonArray() : items, "album_items", type == 1 ? items : new JsonArray(),
                "pagination", page(r, found.size()), "menus", menus));
    }

    /** The albums of a country (0: all) whose title holds the keyword, paged (FmAlbumResponse), with the countries that have albums. */
    private String fmAlbums(Req r, User u) {
        String country = r.get("country_id", "0"), keyword = r.get("keyword", "");
        JsonArray found = new JsonArray(), menu = new JsonArray();
        for (JsonObject a : albums()) {
            String c = a.get("country_id").getAsString();
            if ((country.equals("0") || country.equals(c)) && a.get("title").getAsString().contains(keyword)) found.add(a);
            boolean listed = false;
            for (JsonElement m : menu) listed |= m.getAsJsonObject().get("id").getAsString().equals(c);
            if (!listed) menu.add(o("id", a.get("country_id").getAsInt(), "name", a.get("country_name")));
        }
        return ok(o("items", slice(r, found), "pagination", page(r, found.size()), "menu_list", menu));
    }

    /** A filter menu (CateBean list): "全部" (id 0) and the given entries. */
    private static JsonArray menu(JsonArray entries, String titleKey) {
        JsonArray m = arr(o("id", 0, "title", "全部", "subcates", new JsonArray()));
        for (JsonElement e : entries) {
            JsonObject x = e.getAsJsonObject();
            m.add(o("id", x.get("id").getAsInt(), "title", x.get(titleKey), "subcates", new JsonArray()));
        }
        return m;
    }

    /**
     * One audio (FmAudioListResponse): audio_detail.data is the audio with its album (and the
     * album's audios, the play list) in album_info[0], its comments, related audios (same category)
     * and scenic areas (same country); promote_audio_list the other audios; vote_info the survey.
     */
    private String fmAudio(Req r, User u) {
        JsonObject a = s.audio(r.getInt("id", 0));
        return a == null ? fail(FAIL, "音频不存在") : audioDetail(a, s.fm.getAsJsonArray("audios"), u);
    }

    /** The detail of an audio (or a video) among its kind (others: the promoted list). */
    String audioDetail(JsonObject a, JsonArray others, User u) {
        int id = a.get("id").getAsInt();
        JsonObject x = a.deepCopy();
        x.addProperty("is_favorite", u != null && u.favorites.containsKey("13:" + id) ? 1 : 0);
        x.addProperty("is_upvote", u != null && u.upvotes.contains(String.valueOf(id)) ? 1 : 0);
        JsonObject albumInfo = album(albumOf(a.get("album_id").getAsInt()), true);
        albumInfo.addProperty("album_id", albumInfo.get("id").getAsInt());
        x.add("album_info", arr(albumInfo));
        JsonArray related = new JsonArray();
        for (JsonElement c : a.getAsJsonArray("cates")) related.addAll(audiosOfCate(c.getAsJsonObject().get("cate_id").getAsInt(), id));
        x.add("relative_list", related);
        JsonArray scenics = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (sc.get("country_id").getAsString().equals(a.get("country_id").getAsString())) scenics.add(brief(sc, u));
        }
        x.add("scenic_list", o("items", scenics));
        JsonArray mine = new JsonArray(), hot = new JsonArray();
        java.util.List<JsonObject> onThis = new ArrayList<>();
        for (JsonObject c : s.comments) if (c.get("obj_id").getAsString().equals(String.valueOf(id))) onThis.add(c);
        onThis.sort((p, q) -> Integer.parseInt(q.get("upvote_cnt").getAsString()) - Integer.parseInt(p.get("upvote_cnt").getAsString()));
        for (JsonObject c : onThis) {
            JsonObject item = c.deepCopy();
            item.add("headerimg", c.get("headimg"));
            item.addProperty("is_upvote", u != null && u.upvotes.contains(c.get("id").getAsString()) ? 1 : 0);
            hot.add(item);
            if (u != null && c.get("user_id").getAsString().equals(String.valueOf(u.uid))) mine.add(item);
        }
        x.addProperty("comment_cnt", String.valueOf(onThis.size()));
        x.add("comment_list", o("my_comment_list", o("items", mine), "hot_comment_list", o("items", hot)));
        String url = a.get("audio_url").getAsString();
        x.add("share_info", shareInfo(a.get("title").getAsString(), a.get("brief").getAsString(), a.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img_url"), url, url));
        JsonArray promoted = new JsonArray();
        for (JsonElement e : others) if (e.getAsJsonObject().get("id").getAsInt() != id) promoted.add(e);
        return ok(o("audio_detail", o("data", x), "promote_audio_list", o("data", o("items", promoted)), "vote_info", s.fm.get("vote_info")));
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

    /** Whether the user has bought a scenic area (CheckIsPayResponse: pay_status 1 when bought, and its price, "0" when free). */
    private String payStatus(User u, String id) {
        JsonObject sc = id.matches("\\d+") ? s.scenic(Integer.parseInt(id)) : null;
        return sc == null ? fail(FAIL, "景区不存在") : ok(o("pay_status", s.hasPaid(u, id) ? 1 : 0, "price", s.isFree(sc) ? "0" : Store.sellPrice(sc)));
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

    /**
     * Offline packages of a country's scenic areas by city (DownloadScenicBean), or of the one area
     * asked for (scenic_id); only free or bought areas get a package.
     */
    private String zips(User u, String countryId, String scenicId) {
        return ok(o("area_zips", areaZips(u, countryId, scenicId)));
    }

    /** The cities of a country with the packages of their areas (AreaZip), as scenic/zips sends them. */
    private JsonArray areaZips(User u, String countryId, String scenicId) {
        JsonArray areas = new JsonArray();
        for (JsonElement ce : s.places.getAsJsonArray("cities")) {
            JsonObject city = ce.getAsJsonObject();
            if (!city.get("pid").getAsString().equals(countryId)) continue;
            JsonArray zips = new JsonArray();
            for (JsonObject sc : s.allScenics()) {
                if (!scenicId.equals("0") && !scenicId.equals(sc.get("id").getAsString())) continue;
                if (sc.get("city_id").getAsString().equals(city.get("id").getAsString()) && (s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString()))) {
                    zips.add(scenicZip(sc, city));
                }
            }
            if (zips.size() > 0) {
                areas.add(o("id", city.get("id").getAsInt(), "name", city.get("name"), "pid", city.get("pid").getAsInt(), "level", 2, "zips", zips));
            }
        }
        return areas;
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

    // ------------------------------------------------------------- AI recognition

    /**
     * Plant recognition (RecognizePlantResponse, or PlantResponse on 550/551/552): the plants of the
     * data set whose reference picture the uploaded image shows. Tries are counted per day: a guest
     * gets a few (then 552: log in), a user more, and more again once shared (then 550).
     */
    private String recognizePlant(Req r, User u) {
        JsonObject tries = s.ai.getAsJsonObject("plant_tries");
        int guest = tries.get("guest").getAsInt(), user = tries.get("user").getAsInt(), shared = tries.get("shared").getAsInt();
        boolean isShared = "1".equals(r.get("is_shared"));
        String key = (u == null ? "guest" : String.valueOf(u.uid)) + ":" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        int used = s.recognitions.getOrDefault(key, 0);
        if (u == null && used >= guest) return plantTips(552, "今日免费识别次数已用完", "登录后每天可识别" + user + "次");
        if (u != null && used >= user + (isShared ? shared : 0)) {
            return plantTips(550, "今日识别次数已用完", isShared ? "明天再来吧" : "分享后可再识别" + shared + "次");
        }
        s.recognitions.put(key, used + 1);
        byte[] img = r.files.get("image");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.ai.getAsJsonArray("plants")) {
            JsonObject p = e.getAsJsonObject();
            String url = s.base + "files/" + p.get("img").getAsString();
            if (FmAiRoutes.shows(img, s.fileOfUrl(url))) {
                String name = p.get("name").getAsString(), desc = p.get("desc").getAsString();
                found.add(o("name", name, "desc", desc, "reference_url", url, "detail_url", url,
                        "share_info", shareInfo("我识别出了" + name, desc, el(url), url, null)));
            }
        }
        return found.size() > 0 ? ok(found) : plantTips(551, "没有认出这是什么植物", "换个角度，离近些再拍一张试试");
    }

    private String plantTips(int code, String tips1, String tips2) {
        String icon = s.base + "files/pic.png";
        return envelope(code, tips1, o("tips1", tips1, "tips2", tips2, "share_info", shareInfo(tips1, tips2, el(icon), icon, null)));
    }

    /**
     * The exhibits (broadcast points, as RecognizeResultBean) that the test accepts (the point, its
     * spot and its picture URL): [0] those of the scenic area sent (all when none is sent), [1] those
     * elsewhere. The audio of a point that can't be listened to for free is sent only once the area is bought.
     */
    private JsonArray[] exhibits(Req r, User u, ExhibitTest test) {
        String area = r.get("scenic_id", "");
        boolean anyArea = area.isEmpty() || !area.matches("\\d+") || s.scenic(Integer.parseInt(area)) == null;
        JsonArray here = new JsonArray(), elsewhere = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            String scId = sc.get("id").getAsString();
            boolean open = s.isFree(sc) || s.hasPaid(u, scId);
            for (JsonElement se : sc.getAsJsonObject("markers").getAsJsonArray("spots")) {
                JsonObject spot = se.getAsJsonObject();
                for (JsonElement pe : spot.getAsJsonArray("broadcast_points")) {
                    JsonObject p = pe.getAsJsonObject();
                    String pic = null;
                    for (JsonElement pic0 : p.getAsJsonArray("pics")) {
                        String url = pic0.getAsJsonObject().get("pic_url").getAsString();
                        if (pic == null || test.accepts(p, spot, url)) pic = url;
                    }
                    if (pic == null || !test.accepts(p, spot, pic)) continue;
                    boolean listen = open || spot.get("can_listen").getAsInt() == 1;
                    String audio = listen ? p.getAsJsonArray("audios").get(0).getAsJsonObject().get("audio_url").getAsString() : "";
                    String name = p.get("name").getAsString(), intro = p.get("intro").getAsString();
                    JsonObject b = o("scenic_id", scId, "scenic_name", sc.get("name"), "extend_scenic_id", "", "scenic_spot_id", spot.get("id").getAsString(),
                            "scenic_bspot_id", p.get("id").getAsString(), "name", name, "short_intro", intro, "intro", intro,
                            "pics", p.get("pics"), "preview_url", pic, "audio_url", audio, "audio_time_str", p.get("audio_time"),
                            "is_purchased", open ? "1" : "0", "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"),
                            "biz_code", p.get("id").getAsString(), "share_info", shareInfo(name, intro, el(pic), pic, audio.isEmpty() ? null : audio));
                    (anyArea || area.equals(scId) ? here : elsewhere).add(b);
                }
            }
        }
        return new JsonArray[]{here, elsewhere};
    }

    interface ExhibitTest {
        boolean accepts(JsonObject point, JsonObject spot, String picUrl);
    }

    /** The exhibits whose picture the uploaded image shows (the stand-in's whole recognizer). */
    private JsonArray[] findExhibits(Req r, User u) {
        byte[] img = r.files.get("image");
        return exhibits(r, u, (p, spot, pic) -> FmAiRoutes.shows(img, s.fileOfUrl(pic)));
    }

    /** An exhibit by its number (the spot's sequence) or by its id, in the area sent (RecognizeTextResponse). */
    private String exhibitBy(Req r, User u, boolean byCode) {
        String key = r.get(byCode ? "code" : "id", "");
        JsonArray found = exhibits(r, u, (p, spot, pic) -> key.equals((byCode ? spot.get("sequence") : p.get("id")).getAsString()))[0];
        return found.size() > 0 ? ok(o("scenic_list", found, "tips1", "", "tips2", ""))
                : envelope(551, "没有这件展品", o("scenic_list", new JsonArray(), "tips1", "没有这件展品", "tips2", "请核对展品编号"));
    }

    /** Exhibit recognition (RecognizeTextResponse): matches in the area sent, or 552 when the exhibit is elsewhere, 551 when unknown. */
    private String recognizeExhibit(Req r, User u) {
        JsonArray[] found = findExhibits(r, u);
        if (found[0].size() > 0) return ok(o("scenic_list", found[0], "tips1", "", "tips2", ""));
        if (found[1].size() > 0) {
            JsonObject other = found[1].get(0).getAsJsonObject();
            String tips1 = "这件展品不在" + r.get("scenic_name", "这里");
            return envelope(552, tips1, o("scenic_list", new JsonArray(), "tips1", tips1, "tips2", "它在" + other.get("scenic_name").getAsString()));
        }
        return envelope(551, "没有识别出来", o("scenic_list", new JsonArray(), "tips1", "没有识别出来", "tips2", "换个角度再拍一张试试"));
    }

    // ------------------------------------------------------------- feedback

    private String feedbackAdd(Req r, User u) {
        if (r.parts.containsKey("param")) return FmAiRoutes.errorReport(s, r, u); // the error report's multipart
        String content = r.get("content", r.get("advice", "")).trim();
        if (content.isEmpty()) return fail(FAIL, "内容不能为空");
        JsonObject item = o("id", String.valueOf(s.ids.incrementAndGet()), "uid", u == null ? "0" : String.valueOf(u.uid),
                "content", content, "contact", r.get("contact", r.get("telephone", "")), "cdate", now(), "reply_content", "", "is_replied", "0");
        if (r.get("app_advise") != null) item.add("app_advise", new com.google.gson.JsonParser().parse(r.get("app_advise"))); // a "报错": spots, errors, detail
        s.feedback.add(0, item);
        return ok(item); // Advice/ask: the new item (SendFeedBackResponse); feedback/add's error-correction form is read by the FM/AI part
    }

    /** The survey a vote_info names (SurveyResponse); 509 once the user has answered it. */
    private String survey(User u, String id) {
        JsonObject survey = s.fm.getAsJsonObject("survey");
        if (!survey.getAsJsonObject("basis").get("id").getAsString().equals(id)) return fail(FAIL, "问卷不存在");
        if (u != null && u.surveys.contains(id)) return fail(509, "您已参与过这份问卷");
        return ok(survey);
    }

    /** Answers to a survey (SurveySetRequest: payload {basis, questions [{ID, options [{ID, value}]}]}); required questions need a value. */
    private String surveySave(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject payload = r.json.has("payload") && r.json.get("payload").isJsonObject() ? r.json.getAsJsonObject("payload") : new JsonObject();
        JsonObject survey = s.fm.getAsJsonObject("survey");
        String id = survey.getAsJsonObject("basis").get("id").getAsString();
        if (!payload.has("basis") || !payload.get("basis").getAsString().equals(id)) return fail(FAIL, "问卷不存在");
        if (u.surveys.contains(id)) return fail(509, "您已参与过这份问卷");
        Map<String, String> answers = new LinkedHashMap<>();
        if (payload.has("questions")) {
            for (JsonElement qe : payload.getAsJsonArray("questions")) {
                StringBuilder value = new StringBuilder();
                for (JsonElement oe : qe.getAsJsonObject().getAsJsonArray("options")) {
                    JsonElement v = oe.getAsJsonObject().get("value");
                    if (v != null && !v.isJsonNull()) value.append(v.getAsString());
                }
                answers.put(qe.getAsJsonObject().get("ID").getAsString(), value.toString().trim());
            }
        }
        for (JsonElement page : survey.getAsJsonArray("questions")) {
            for (JsonElement qe : page.getAsJsonArray()) {
                JsonObject q = qe.getAsJsonObject();
                String a = answers.get(q.get("id").getAsString());
                if ("1".equals(q.get("is_required").getAsString()) && (a == null || a.isEmpty())) return fail(FAIL, "请回答：" + q.get("title").getAsString());
            }
        }
        u.surveys.add(id);
        s.feedback.add(o("id", String.valueOf(s.ids.incrementAndGet()), "uid", String.valueOf(u.uid), "content", answers.toString(),
                "survey_id", id, "cdate", now(), "reply_content", "", "is_replied", "0"));
        return envelope(OK, "提交成功，感谢参与", JsonNull.INSTANCE);
    }

    private String feedbackList(Req r, User u) {
        if (u == null) return needLogin();
        JsonArray mine = new JsonArray();
        // the written feedback (a survey's answers are not listed with it)
        for (JsonObject f : s.feedback) if (f.get("uid").getAsString().equals(String.valueOf(u.uid)) && !f.has("survey_id")) mine.add(f);
        return ok(o("items", slice(r, mine), "pagination", page(r, mine.size())));
    }
}
