/*
 * Stand-in backend (not part of the app): the endpoints of scenic area guide: spots, floors, offline packages and the scenic side screens, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class ScenicRoutes {

    private final Endpoints e;
    private final Store s;

    ScenicRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        BiFunction<Req, User, String> home = e.routes.get("simpleScenic/home2");
        e.routes.put("simpleScenic/home2", (r, u) -> withGuide(home.apply(r, u), r.getInt("id", 0), u));
        e.routes.put("FmAudio/story", this::stories);
        e.routes.put("destination/scenic", this::destination);
    }

    /** The intro page of an area (MuseumResponse) with its official guide in guider_list, which leads to the map. */
    private String withGuide(String page, int id, User u) {
        JsonObject answer = new JsonParser().parse(page).getAsJsonObject();
        JsonObject guide = e.guider(id, u);
        if (guide != null && answer.get("result").isJsonObject() && !answer.getAsJsonObject("result").has("guider_list")) {
            answer.getAsJsonObject("result").add("guider_list", sub(arr(guide)));
        }
        return answer.toString();
    }

    /** The floors of an area's indoor buildings ("floors"), each a scenic detail of its own with the area's place and price. */
    static List<JsonObject> floors(Store s, JsonObject area) {
        List<JsonObject> all = new ArrayList<>();
        if (area == null || !area.has("floors")) return all;
        for (JsonElement f : area.getAsJsonArray("floors")) {
            JsonObject floor = f.getAsJsonObject().deepCopy();
            for (String k : new String[]{"city_id", "country_id", "lat", "lng", "center_point", "product_info", "is_museum", "is_museum_online", "info"}) {
                floor.add(k, area.get(k).deepCopy());
            }
            all.add(floor);
        }
        return all;
    }

    /** The floor of that id, or null. */
    static JsonObject floor(Store s, int id) {
        for (JsonObject area : s.allScenics()) {
            for (JsonObject f : floors(s, area)) if (f.get("id").getAsInt() == id) return f;
        }
        return null;
    }

    /** The audio stories of an area (FmAudioResponse): the FM audios its "fm_stories" names, paged. */
    private String stories(Req r, User u) {
        JsonObject sc = s.scenic(r.getInt("id", r.getInt("scenic_id", 0)));
        if (sc == null) return fail(FAIL, "景区不存在");
        JsonArray all = new JsonArray();
        if (sc.has("fm_stories")) {
            for (JsonElement id : sc.getAsJsonArray("fm_stories")) all.add(s.audio(id.getAsInt()));
        }
        return ok(o("title", o("main_title", sc.get("name").getAsString() + "的故事", "sub_title", sc.get("short_intro")),
                "items", slice(r, all), "pagination", page(r, all.size())));
    }

    /**
     * The places of a destination of one kind (DiscriptionScenicMapBean): the coordinates of the
     * scenic areas ("scenic") or museums ("museum") of the city or country asked for.
     */
    private String destination(Req r, User u) {
        String city = r.get("city_id", ""), country = r.get("country_id", ""), type = r.get("type", "");
        boolean museums = type.equals("museum");
        JsonArray places = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (!city.isEmpty() && !city.equals(sc.get("city_id").getAsString())) continue;
            if (!country.isEmpty() && !country.equals(sc.get("country_id").getAsString())) continue;
            if (museums != "1".equals(sc.get("is_museum").getAsString())) continue;
            places.add(o("lat", sc.get("lat"), "lng", sc.get("lng")));
        }
        return ok(o("destination_scenic", sub(places)));
    }
}
