/*
 * Stand-in backend (not part of the app): the endpoints of discover tools: weather, translation, exchange rates, map places, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints. Translation (Baidu) and exchange rates (Juhe)
 * are outside services the app calls by their own address; they reach this server through the JVM's HTTP proxy (see
 * StandInServer.start()) and are answered here in those services' own shapes, under "host/path".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class ToolRoutes {

    private final Endpoints e;
    private final Store s;
    private final JsonObject data;

    ToolRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        data = s.load("tools.json").getAsJsonObject();
        e.routes.put("app/weather", this::weather);
        e.routes.put("gmap/places", this::places);
        for (JsonElement p : data.getAsJsonArray("places")) {
            String id = p.getAsJsonObject().get("place_id").getAsString();
            e.routes.put("gmap/place/" + id, (r, u) -> ok(place(p.getAsJsonObject(), null)));
        }
        e.routes.put("api.fanyi.baidu.com/api/trans/vip/translate", this::translate);
        e.routes.put("op.juhe.cn/onebox/exchange/currency", this::exchange);
    }

    /** Three days of a city's weather (WeathersEntity), by its English or pinyin name. */
    private String weather(Req r, User u) {
        String name = r.get("city_name", "").trim();
        for (JsonElement w : data.getAsJsonArray("weather")) {
            for (JsonElement n : w.getAsJsonObject().getAsJsonArray("names")) {
                if (n.getAsString().equalsIgnoreCase(name)) {
                    JsonArray days = w.getAsJsonObject().getAsJsonArray("days");
                    return ok(o("day0", days.get(0), "day1", days.get(1), "day2", days.get(2)));
                }
            }
        }
        return fail(FAIL, "没有" + name + "的天气");
    }

    // ------------------------------------------------------------- map

    /**
     * The places around a point (MarkerBean): the app's scenic areas and the other places of the data
     * set within the radius (metres, 10 km when not sent), nearest first.
     */
    private String places(Req r, User u) {
        String[] at = r.get("location", "").split(",");
        if (at.length != 2) return fail(FAIL, "缺少位置");
        double lat = parse(at[0], 0), lng = parse(at[1], 0);
        int radius = r.getInt("radius", 0) > 0 ? r.getInt("radius", 0) : 10000;
        List<Map.Entry<Double, JsonObject>> ours = new ArrayList<>(), others = new ArrayList<>();
        for (JsonObject sc : s.allScenics()) {
            double d = metres(lat, lng, sc.get("lat").getAsDouble(), sc.get("lng").getAsDouble());
            if (d <= radius) ours.add(new AbstractMap.SimpleEntry<>(d, e.brief(sc, u)));
        }
        for (JsonElement p : data.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            double d = metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d <= radius) others.add(new AbstractMap.SimpleEntry<>(d, place(place, d)));
        }
        return ok(o("sanmao_data", nearestFirst(ours), "google_data", nearestFirst(others)));
    }

    /** A place of the data set (GoogleData), with its distance in metres when one is given. */
    private static JsonObject place(JsonObject p, Double metres) {
        JsonObject x = o("place_id", p.get("place_id"), "name", p.get("name"), "vicinity", p.get("vicinity"), "phone", p.get("phone"),
                "pic", p.get("pic"), "location", o("lat", p.get("lat"), "lng", p.get("lng")));
        if (metres != null) x.addProperty("distance", Math.round(metres));
        return x;
    }

    private static JsonArray nearestFirst(List<Map.Entry<Double, JsonObject>> found) {
        found.sort(Map.Entry.comparingByKey());
        JsonArray a = new JsonArray();
        for (Map.Entry<Double, JsonObject> x : found) a.add(x.getValue());
        return a;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    // ------------------------------------------------------------- outside services

    /**
     * Baidu translation (api.fanyi.baidu.com/api/trans/vip/translate): the app's account (appid, and
     * sign = md5(appid + q + salt + key)) and a phrase of the data set's phrase book; the answer is
     * ASCII JSON (other characters as unicode escapes), as Baidu sends it.
     */
    private String translate(Req r, User u) {
        JsonObject account = data.getAsJsonObject("baidu");
        String q = r.get("q", ""), to = r.get("to", ""), salt = r.get("salt", "");
        // Only q and to are checked here: an empty from passes, where Baidu answers 54000 for it
        // as well, and from is never read, so the answer's from is the phrase-book language q was
        // found under, not the one the caller asked for.
        if (q.isEmpty() || to.isEmpty()) return baiduError("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        String appid = account.get("appid").getAsString();
        if (!appid.equals(r.get("appid", "")) || !md5(appid + q + salt + account.get("key").getAsString()).equals(r.get("sign", ""))) {
            return baiduError("54001", "INVALID_SIGN");
        }
        for (JsonElement p : data.getAsJsonArray("phrases")) {
            JsonObject phrase = p.getAsJsonObject();
            for (String lang : phrase.keySet()) {
                if (!phrase.get(lang).getAsString().equals(q.trim())) continue;
                if (!phrase.has(to)) return baiduError("58001", "INVALID_TO_PARAM");
                return ascii(o("from", lang, "to", to, "trans_result", arr(o("src", q, "dst", phrase.get(to)))).toString());
            }
        }
        return baiduError("52002", "SYSTEM_ERROR: not in the stand-in's phrase book");
    }

    private static String baiduError(String code, String msg) {
        return o("error_code", code, "error_msg", msg).toString();
    }

    private static String ascii(String json) {
        StringBuilder b = new StringBuilder();
        for (char c : json.toCharArray()) b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return b.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Juhe exchange rates (op.juhe.cn/onebox/exchange/currency?from=&to=): both directions of the pair
     * from the data set's table (units of each currency per yuan), in Juhe's shape.
     */
    private String exchange(Req r, User u) {
        JsonObject rates = data.getAsJsonObject("rates"), perCny = rates.getAsJsonObject("per_cny"), names = rates.getAsJsonObject("names");
        String from = r.get("from", "").toUpperCase(), to = r.get("to", "").toUpperCase();
        if (!perCny.has(from) || !perCny.has(to)) return o("reason", "不支持的货币", "result", null, "error_code", 208002).toString();
        JsonArray result = new JsonArray();
        for (String[] pair : new String[][]{{from, to}, {to, from}}) {
            BigDecimal rate = perCny.get(pair[1]).getAsBigDecimal().divide(perCny.get(pair[0]).getAsBigDecimal(), 4, RoundingMode.HALF_UP);
            result.add(o("currencyF", pair[0], "currencyF_Name", names.get(pair[0]), "currencyT", pair[1], "currencyT_Name", names.get(pair[1]),
                    "currencyFD", "1", "exchange", rate.toPlainString(), "result", rate.toPlainString(), "updateTime", rates.get("updateTime")));
        }
        return o("reason", "查询成功", "result", result, "error_code", 0).toString();
    }
}
