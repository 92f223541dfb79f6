/*
 * Stand-in backend (not part of the app): the endpoints of start-up, places, scenic lists, home sections and search, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class HomeRoutes {

    private final Endpoints e;
    private final Store s;
    private final JsonObject start;
    /** Users who had the app-store review coupon, by uid: it is given once. */
    private final Set<Integer> reviewCoupons = new LinkedHashSet<>();

    HomeRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        start = s.load("home2.json").getAsJsonObject();
        // start-up: the splash ad, the app's switches, the main promo, a sharer's invitation, the review coupon
        e.routes.put("advertisement/boot_index", this::bootAd);
        e.routes.put("single/activity/0", (r, u) -> ok(start.get("single_activity")));
        e.routes.put("activity/main_activity/info", (r, u) -> ok(start.get("main_activity")));
        e.routes.put("members/getShareUserInfo", this::sharer);
        e.routes.put("members/appstore_review_coupons", (r, u) -> {
            if (u == null) return needLogin();
            return reviewCoupons.add(u.uid) ? envelope(OK, start.get("coupon").getAsString(), new JsonObject()) : fail(FAIL, "已经领取过了");
        });
        // places
        e.routes.put("areas/get_all_citys", this::allCities);
        e.routes.put("areas/get_imitate_city", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.cities(c -> true)) {
                JsonObject city = c.getAsJsonObject();
                a.add(o("city_id", city.get("id"), "city_name", city.get("name"), "lat", city.get("lat").getAsString(), "lng", city.get("lng").getAsString()));
            }
            return ok(a);
        });
        e.routes.put("areas/get_city_info3", (r, u) -> ok(sortedCities(e.cities(c -> CHINA.equals(c.get("pid").getAsString())), true)));
        e.routes.put("areas/get_abroad_city_info2", (r, u) -> ok(sortedCities(e.cities(c -> !CHINA.equals(c.get("pid").getAsString())), true)));
        e.routes.put("areas/get_abroad_country_info2", (r, u) -> {
            JsonArray countries = new JsonArray();
            for (JsonElement c : s.places.getAsJsonArray("countries")) {
                if (!CHINA.equals(c.getAsJsonObject().get("id").getAsString())) countries.add(c);
            }
            return ok(sortedCities(countries, false));
        });
        // search
        e.routes.put("scenic/search/tags2", this::searchTags);
    }

    /** The splash ad (AdResponse): shown from a day ago to the days set ahead, times in seconds. */
    private String bootAd(Req r, User u) {
        JsonObject ad = start.getAsJsonObject("boot_ad").deepCopy();
        long now = System.currentTimeMillis() / 1000;
        ad.addProperty("start_time", now - 86400);
        ad.addProperty("end_time", now + ad.remove("days").getAsLong() * 86400);
        return ok(o("boot_index", sub(ad)));
    }

    /** The user whose share code (AccountRoutes.shareCode) was pasted, as the invitation shows them. */
    private String sharer(Req r, User u) {
        String code = r.get("share_code", "");
        for (User sharer : s.users.values()) {
            if (AccountRoutes.shareCode(sharer).equals(code)) {
                return ok(o("info", o("uid", String.valueOf(sharer.uid), "nick_name", sharer.nickName, "third_img", s.base + "files/pic.png")));
            }
        }
        return fail(FAIL, "邀请码无效");
    }

    /** All cities by country (AllCityResponse), or those whose name, English name or pinyin holds the keyword. */
    private String allCities(Req r, User u) {
        String kw = r.get("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement ce : s.places.getAsJsonArray("countries")) {
            JsonObject country = ce.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement c : e.cities(c -> c.get("pid").getAsString().equals(country.get("id").getAsString()))) {
                JsonObject city = c.getAsJsonObject();
                if (kw.isEmpty() || city.get("name").getAsString().contains(kw) || city.get("en_name").getAsString().toLowerCase(Locale.ROOT).contains(kw)
                        || city.get("pingyin").getAsString().contains(kw)) cities.add(city);
            }
            if (cities.size() > 0) result.add(o("country_name", country.get("name"), "citys", cities));
        }
        return ok(result);
    }

    /**
     * Places grouped by the first letter of their pinyin (CityInfoBean2), each with the counts of its
     * scenic areas and museums; the hot ones are those that have any.
     */
    private JsonObject sortedCities(JsonArray places, boolean cities) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonElement pe : places) {
            JsonObject p = pe.getAsJsonObject();
            String id = p.get("id").getAsString();
            int scenics = 0, museums = 0;
            for (JsonObject sc : s.allScenics()) {
                if (!id.equals(sc.get(cities ? "city_id" : "country_id").getAsString())) continue;
                if ("1".equals(sc.get("is_museum").getAsString())) museums++; else scenics++;
            }
            JsonObject city = o("id", id, "pid", cities ? p.get("pid") : el("0"), "province_id", p.has("province_id") ? p.get("province_id") : el("0"),
                    "name", p.get("name"), "scenic_num", String.valueOf(scenics), "museum_num", String.valueOf(museums), "zhanlan_num", "0", "city", cities);
            byLetter.computeIfAbsent(p.get("pingyin").getAsString().substring(0, 1).toUpperCase(Locale.ROOT), k -> new JsonArray()).add(city);
            if (scenics + museums > 0) hot.add(city);
        }
        JsonArray sorted = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byLetter.entrySet()) sorted.add(o("key", g.getKey(), "value", g.getValue()));
        return o("hot_citys", hot, "sorted_city", sorted);
    }

    /**
     * The search page's tags (NewSearchDataBean): hot keywords (type 1 scenic area, 2 museum, 3 audio,
     * most listened first), the hint (search_tags), city and category tags, and the course tags (CourseRoutes.searchTags).
     */
    private String searchTags(Req r, User u) {
        JsonArray hot = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            boolean museum = "1".equals(sc.get("is_museum").getAsString());
            int clicks = 0;
            for (JsonElement a : sc.getAsJsonArray("audios")) clicks += a.getAsJsonObject().get("audio_count").getAsInt();
            hot.add(o("id", "s" + sc.get("id").getAsString(), "name", sc.get("name"), "obj_id", sc.get("id").getAsString(),
                    "type", museum ? "2" : "1", "type_name", museum ? "博物馆" : "景区", "clicks", String.valueOf(clicks)));
        }
        for (JsonElement ae : s.fm.getAsJsonArray("audios")) {
            JsonObject a = ae.getAsJsonObject();
            hot.add(o("id", "a" + a.get("id").getAsString(), "name", a.get("title"), "obj_id", a.get("id").getAsString(),
                    "type", "3", "type_name", "音频", "clicks", a.get("clicks")));
        }
        java.util.List<JsonElement> ordered = new java.util.ArrayList<>();
        hot.forEach(ordered::add);
        ordered.sort((p, q) -> Integer.parseInt(q.getAsJsonObject().get("clicks").getAsString()) - Integer.parseInt(p.getAsJsonObject().get("clicks").getAsString()));
        JsonArray cityTags = new JsonArray();
        for (JsonElement c : e.cities(c -> true)) {
            JsonObject city = c.getAsJsonObject();
            cityTags.add(o("id", city.get("id"), "name", city.get("name"), "pic_key", city.get("pic_key"), "country_id", city.get("pid"),
                    "province_id", city.get("province_id"), "country_name", city.getAsJsonObject("country").get("name")));
        }
        JsonObject first = ordered.get(0).getAsJsonObject();
        JsonObject result = o("search_tags", o("id", first.get("obj_id"), "name", first.get("name")), "hot_keyword_tags", arrOf(ordered),
                "city_tags", cityTags, "cate_tags", s.search.get("scenic_cates"));
        for (Map.Entry<String, JsonElement> t : e.course.searchTags().entrySet()) result.add(t.getKey(), t.getValue());
        return ok(result);
    }
}
