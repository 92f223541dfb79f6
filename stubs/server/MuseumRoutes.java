/*
 * Stand-in backend (not part of the app): the endpoints of museums, exhibitions, news, daily treasures, paintings, guiders and picture lists, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class MuseumRoutes {

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final Endpoints e;
    private final Store s;
    /** Exhibitions, news, daily treasures, paintings, their types and the guiders (data/museum_items.json). */
    private final JsonObject d;
    /** Per user: the ids of the exhibitions, treasures and paintings collected ("type:id"). */
    private final Map<Integer, Set<String>> collected = new HashMap<>();

    MuseumRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        d = s.load("museum_items.json").getAsJsonObject();
        e.museumRoutes = this;
        // museums: the home page of one, its guide with halls, and the lists
        e.routes.put("page534/museum2", this::museumPage);
        e.routes.put("simpleScenic/home2", this::museumPage);
        e.routes.put("page/museum_scenic", this::museumGuide);
        e.routes.put("page534/museum_list", this::museumList);
        // exhibitions and news
        e.routes.put("page534/zhanlan_list", this::exhibitionList);
        e.routes.put("page534/zhanlan_detail", this::exhibitionDetail);
        e.routes.put("page534/zhanlan_collect", (r, u) -> collect(u, "show", r.get("id", "")));
        e.routes.put("page/zhanlan", (r, u) -> ok(o("zhanlan_list", sub(pageOf(r, shows(r.get("scenic_id", "")))))));
        e.routes.put("page/bowen", (r, u) -> ok(o("bowen_list", sub(pageOf(r, news(r.get("scenic_id", "")))))));
        // daily treasures and paintings: one a day, the latest today
        e.routes.put("EverydayTreasure/index", (r, u) -> byMonth(r, u, "treasures"));
        e.routes.put("EverydayTreasure/load_page", (r, u) -> byDate(r, u, "treasures"));
        e.routes.put("EverydayTreasure/detail", (r, u) -> detail(r, u, "treasures"));
        e.routes.put("EverydayTreasure/collect", (r, u) -> collect(u, "treasures", r.get("id", "")));
        e.routes.put("DrawTalk/type", (r, u) -> ok(o("data", o("type", paintingTypes()))));
        e.routes.put("DrawTalk/index", (r, u) -> byMonth(r, u, "paintings"));
        e.routes.put("DrawTalk/index_v2", this::paintingsOfType);
        e.routes.put("DrawTalk/load_page", (r, u) -> byDate(r, u, "paintings"));
        e.routes.put("DrawTalk/detail", (r, u) -> detail(r, u, "paintings"));
        e.routes.put("DrawTalk/collect", (r, u) -> collect(u, "paintings", r.get("id", "")));
        e.routes.put("DrawTalkComment/index", this::paintingComments);
        // guiders
        e.routes.put("guider/home", this::guiderHome);
        // the pictures of the comments on a scenic area (or museum), a destination, an exhibition
        e.routes.put("ScenicComment/imgs", (r, u) -> ok(o("imgs", sub(pageOf(r, commentPics(r.get("id", "")))))));
        e.routes.put("DestinationComment/imgs", (r, u) -> ok(o("comment_img", sub(pageOf(r, commentPics(r.get("city_id", "")))))));
        e.routes.put("page534/zhanlan_comment_imgs", (r, u) -> ok(o("zhanlan_comment_imgs", sub(pageOf(r, commentPics(r.get("id", "")))))));
    }

    // ------------------------------------------------------------- museums

    /**
     * The museum page (MuseumResponse; also the base of a scenic area's intro): its detail with the
     * intro audio, its exhibits (plain, each with its can_listen; no audio for a locked one), its
     * exhibitions and news, the other museums (the nearest first) and its comments; a museum's page
     * also its VR exhibitions, the ad by its comments and the hot courses.
     */
    private String museumPage(Req r, User u) {
        JsonObject sc = s.scenic(r.getInt("id", 0));
        if (sc == null) return fail(FAIL, "景区不存在");
        String id = sc.get("id").getAsString();
        JsonArray exhibits = exhibits(sc, u), nearby = new JsonArray();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement m : s.museums) if (m != sc) others.add(m.getAsJsonObject());
        others.sort(java.util.Comparator.comparingDouble(x -> Math.hypot(x.get("lat").getAsDouble() - sc.get("lat").getAsDouble(), x.get("lng").getAsDouble() - sc.get("lng").getAsDouble())));
        for (JsonObject x : others) nearby.add(e.brief(x, u));
        JsonObject detail = sub(museumDetail(sc, u)), comments = sub(e.commentPage(r, id, u)), imgs = sub(o("items", commentPics(id)));
        JsonObject page = o("museum_detail", detail, "scenic_detail", detail, "must_listen", sub(o("items", exhibits)),
                "bao", sub(o("items", exhibits)), "zhanlan", sub(o("items", shows(id))), "bowen", sub(o("items", news(id))),
                "scenic_nearby", sub(o("items", nearby)), "comment_list", comments, "comment_imgs", imgs,
                "zhanlan_comment_list", comments, "zhanlan_comment_imgs", imgs);
        if ("1".equals(sc.get("is_museum").getAsString())) {
            JsonArray vr = new JsonArray();
            for (JsonElement v : d.getAsJsonArray("vr_exhibitions")) {
                if (!v.getAsJsonObject().get("scenic_id").getAsString().equals(id)) continue;
                JsonObject x = v.getAsJsonObject().deepCopy();
                x.add("scenic_name", sc.get("name"));
                vr.add(x);
            }
            page.add("vr_zhanlan", sub(o("items", vr)));
            for (JsonElement ad : d.getAsJsonArray("comment_ads")) {
                JsonObject a = ad.getAsJsonObject();
                if (a.get("scenic_id").getAsString().equals(id)) page.add("comment_adv_data", sub(o("adv_config", o("img_url", a.get("img_url"), "jump_str", a.get("jump_str")))));
            }
            page.add("hot_course", e.course.homeSection("hot_course", r, u));
        }
        return ok(page);
    }

    private JsonObject museumDetail(JsonObject sc, User u) {
        JsonObject x = e.detailJson(sc, u, false);
        x.add("intro_broadcast_point", introPoint(sc));
        x.add("has_fav", x.get("is_fav"));
        x.addProperty("pics_num", String.valueOf(sc.getAsJsonArray("pics").size()));
        x.addProperty("vods_num", "0");
        String pic = sc.get("intro_pic_id").getAsString();
        x.add("share_info", shareInfo(sc.get("name").getAsString(), sc.get("short_intro").getAsString(), el(pic), pic, null));
        return x;
    }

    /** The museum's own audio as the point the intro button plays (BroadCastPointBean). */
    private static JsonObject introPoint(JsonObject sc) {
        return o("id", sc.get("id").getAsInt(), "name", sc.get("name"), "intro", sc.get("intro"), "scenic_id", sc.get("id").getAsInt(),
                "audio_time", "00:15", "can_listen", 1, "pic_url", sc.get("intro_pic_id"), "pics", sc.get("pics"), "audios", sc.get("audios"));
    }

    /** The exhibits of a museum (its spots' points), as exhibits() sends them: the audio only when it may be listened to. */
    private JsonArray exhibits(JsonObject sc, User u) {
        boolean open = s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString());
        JsonArray all = new JsonArray();
        for (JsonElement se : sc.getAsJsonObject("markers").getAsJsonArray("spots")) {
            int canListen = se.getAsJsonObject().get("can_listen").getAsInt();
            for (JsonElement pe : se.getAsJsonObject().getAsJsonArray("broadcast_points")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                p.addProperty("can_listen", canListen);
                if (!open && canListen == 0) {
                    for (JsonElement a : p.getAsJsonArray("audios")) a.getAsJsonObject().addProperty("audio_url", "");
                }
                all.add(p);
            }
        }
        return all;
    }

    /**
     * The museum guide (MuseumResultResponse): the halls (inside_scenics) with their spots, the
     * free spots as the trial hall and the number of points. The app decrypts the audio of a
     * point that is not free; it is sent (encrypted) only once the museum is bought.
     */
    private String museumGuide(Req r, User u) {
        JsonObject sc = s.scenic(r.getInt("id", 0));
        if (sc == null) return fail(FAIL, "景区不存在");
        boolean open = s.isFree(sc) || s.hasPaid(u, sc.get("id").getAsString());
        Map<Integer, JsonObject> spots = new HashMap<>();
        JsonArray trial = new JsonArray();
        int points = 0;
        for (JsonElement se : sc.getAsJsonObject("markers").getAsJsonArray("spots")) {
            JsonObject spot = se.getAsJsonObject().deepCopy();
            for (JsonElement pe : spot.getAsJsonArray("broadcast_points")) {
                points++;
                for (JsonElement a : pe.getAsJsonObject().getAsJsonArray("audios")) {
                    JsonObject audio = a.getAsJsonObject();
                    if (spot.get("can_listen").getAsInt() == 0) audio.addProperty("audio_url", Store.des("encrypt", open ? audio.get("audio_url").getAsString() : ""));
                }
            }
            spots.put(spot.get("id").getAsInt(), spot);
            if (spot.get("can_listen").getAsInt() == 1) trial.add(spot);
        }
        JsonArray halls = new JsonArray();
        JsonArray hallsOf = sc.has("halls") ? sc.getAsJsonArray("halls") : arr(o("id", sc.get("id"), "name", sc.get("name"), "floor", "", "spot_ids", arrOf(spotIds(sc))));
        for (JsonElement he : hallsOf) {
            JsonObject h = he.getAsJsonObject();
            JsonArray inHall = new JsonArray();
            for (JsonElement id : h.getAsJsonArray("spot_ids")) inHall.add(spots.get(id.getAsInt()));
            JsonObject first = inHall.get(0).getAsJsonObject();
            halls.add(o("scenic_id", h.get("id").getAsString(), "name", h.get("name"), "floor", h.get("floor"),
                    "lat", first.get("lat"), "lng", first.get("lng"), "spots", inHall));
        }
        JsonObject x = museumDetail(sc, u);
        x.add("inside_scenics", halls);
        x.add("trial_spots", trial);
        x.addProperty("bpots_cnt", String.valueOf(points));
        return ok(o("museum_detail_poi", sub(x)));
    }

    private static List<JsonElement> spotIds(JsonObject sc) {
        List<JsonElement> ids = new ArrayList<>();
        for (JsonElement se : sc.getAsJsonObject("markers").getAsJsonArray("spots")) ids.add(se.getAsJsonObject().get("id"));
        return ids;
    }

    /**
     * The museum list (MuseumListResponse): the museums of the area asked for (city, country or
     * zone 1 all, 2 at home, 3 abroad: every museum here is abroad) and of the category, and the
     * museums of that category everywhere as the promoted ones; with the categories and the area's name.
     */
    private String museumList(Req r, User u) {
        String cate = r.get("cate_id", "0"), city = r.get("city_id", ""), country = r.get("country_id", ""), zone = r.get("zone_id", "");
        JsonArray here = new JsonArray(), everywhere = new JsonArray();
        for (JsonElement m : s.museums) {
            JsonObject x = m.getAsJsonObject();
            if (!cate.equals("0") && !cate.equals(x.get("cate_id").getAsString())) continue;
            everywhere.add(e.brief(x, u));
            if ((city.isEmpty() || city.equals(x.get("city_id").getAsString())) && (country.isEmpty() || country.equals(x.get("country_id").getAsString()))
                    && !zone.equals("2")) here.add(e.brief(x, u));
        }
        String area = !city.isEmpty() && s.city(city) != null ? s.city(city).get("name").getAsString()
                : !country.isEmpty() && s.country(country) != null ? s.country(country).get("name").getAsString()
                : zone.equals("2") ? "国内" : zone.equals("3") ? "国外" : "全球";
        return ok(o("museum_list_by_distance", sub(pageOf(r, here)), "museum_list_by_global_promote", sub(pageOf(r, everywhere)),
                "museum_cate", sub(o("items", d.get("museum_cates"))), "area", sub(o("area_name", area))));
    }

    // ------------------------------------------------------------- exhibitions and news

    /** 1 on now, 2 to come, 3 over. */
    private static int showType(JsonObject x) {
        String today = LocalDate.now().toString();
        return today.compareTo(x.get("start_time").getAsString()) < 0 ? 2 : today.compareTo(x.get("end_time").getAsString()) > 0 ? 3 : 1;
    }

    /** An exhibition as the lists show it (ShowBean, ActivityEntity, the exhibition list's items). */
    private JsonObject show(JsonObject x) {
        JsonObject m = s.scenic(x.get("scenic_id").getAsInt()), city = s.city(m.get("city_id").getAsString());
        int type = showType(x);
        JsonObject b = x.deepCopy();
        b.add("writer", m.get("name"));
        b.add("about", x.get("intro"));
        b.add("city_name", city.get("name"));
        b.add("country_name", s.country(m.get("country_id").getAsString()).get("name"));
        b.addProperty("tag", type == 1 ? "正在展出" : type == 2 ? "即将开展" : "已结束");
        b.addProperty("time_desc", x.get("start_time").getAsString().replace('-', '.') + "-" + x.get("end_time").getAsString().replace('-', '.'));
        b.addProperty("exhibition_time", b.get("time_desc").getAsString());
        b.addProperty("Ttype", type);
        return b;
    }

    /** The exhibitions of a museum (all when none is named). */
    private JsonArray shows(String museumId) {
        JsonArray a = new JsonArray();
        for (JsonElement x : d.getAsJsonArray("exhibitions")) {
            if (museumId.isEmpty() || museumId.equals(x.getAsJsonObject().get("scenic_id").getAsString())) a.add(show(x.getAsJsonObject()));
        }
        return a;
    }

    /** The exhibitions on now or to come, for the home page (NewsListsResponse). */
    JsonObject homeShows(JsonElement titles, Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement x : shows("")) if (x.getAsJsonObject().get("Ttype").getAsInt() < 3) items.add(x);
        return o("titles", titles, "items", items, "pagination", page(r, items.size()));
    }

    /** The treasures ("treasures", type 6) or paintings ("paintings", type 5) whose name has the keyword, as search results (TagBean). */
    JsonObject search(String kind, String kw) {
        JsonArray items = new JsonArray();
        for (JsonElement x : d.getAsJsonArray(kind)) {
            JsonObject b = x.getAsJsonObject();
            String name = (b.has("title") ? b.get("title") : b.get("zh_name")).getAsString();
            if (!kw.isEmpty() && name.contains(kw)) items.add(o("id", b.get("id"), "name", name, "title", name, "type", kind.equals("paintings") ? "5" : "6"));
        }
        return o("items", items);
    }

    private JsonArray news(String museumId) {
        JsonArray a = new JsonArray();
        for (JsonElement x : d.getAsJsonArray("news")) {
            JsonObject n = x.getAsJsonObject().deepCopy();
            if (!museumId.equals(n.get("scenic_id").getAsString())) continue;
            n.add("writer", s.scenic(n.get("scenic_id").getAsInt()).get("name"));
            a.add(n);
        }
        return a;
    }

    /**
     * The exhibition list (ExhibitionMsgResponse): the exhibitions of the area asked for (as the
     * museum list) and of the type (Ttype 0 all), with the types and the area's name.
     */
    private String exhibitionList(Req r, User u) {
        String type = r.get("ttype", "0"), city = r.get("city_id", ""), country = r.get("country_id", ""), zone = r.get("zone_id", "");
        JsonArray items = new JsonArray();
        for (JsonElement x : shows("")) {
            JsonObject b = x.getAsJsonObject(), m = s.scenic(b.get("scenic_id").getAsInt());
            if (!type.equals("0") && !type.equals(b.get("Ttype").getAsString())) continue;
            if (!city.isEmpty() && !city.equals(m.get("city_id").getAsString()) || !country.isEmpty() && !country.equals(m.get("country_id").getAsString())
                    || zone.equals("2")) continue;
            items.add(b);
        }
        String area = !city.isEmpty() && s.city(city) != null ? s.city(city).get("name").getAsString()
                : zone.equals("2") ? "国内" : zone.equals("3") ? "国外" : "全球";
        return ok(o("zhanlan_list_type", sub(pageOf(r, items)), "zhanlan_type", sub(o("items", d.get("exhibition_types"))),
                "area", sub(o("area_name", area))));
    }

    /**
     * An exhibition (MuseumResponse: the exhibition, its museum and exhibits, the museum's other
     * exhibitions) with its comments and their pictures; the same path answers a scenic area's
     * comments and their pictures (CommentResponse).
     */
    private String exhibitionDetail(Req r, User u) {
        String id = r.get("id", "");
        JsonObject comments = sub(e.commentPage(r, id, u)), imgs = sub(o("items", commentPics(id)));
        JsonObject result = o("comment_list", comments, "comment_imgs", imgs, "zhanlan_comment_list", comments, "zhanlan_comment_imgs", imgs);
        JsonObject x = find("exhibitions", id);
        if (x == null) return id.matches("\\d+") && s.scenic(Integer.parseInt(id)) != null ? ok(result) : fail(FAIL, "展览不存在");
        JsonObject b = show(x), m = s.scenic(x.get("scenic_id").getAsInt());
        b.add("exhibition_scenic_name", m.get("name"));
        b.add("scenic_address", m.get("address"));
        b.addProperty("is_collect", isCollected(u, "show", id) ? 1 : 0);
        b.add("share_info", shareInfo(b.get("name").getAsString(), b.get("intro").getAsString(), b.get("main_pic"), b.get("main_pic").getAsString(), null));
        JsonArray others = new JsonArray();
        for (JsonElement o : shows(m.get("id").getAsString())) if (!o.getAsJsonObject().get("id").getAsString().equals(id)) others.add(o);
        result.add("zhanlan_detail", sub(b));
        JsonObject place = museumDetail(m, u), offset = e.detailJson(m, u, true); // ShowActivity takes city_id + city_id * id off its lat and lng
        place.add("lat", offset.get("lat"));
        place.add("lng", offset.get("lng"));
        result.add("museum_detail", sub(place));
        result.add("must_listen", sub(o("items", exhibits(m, u))));
        result.add("zhanlan_relate", sub(o("items", others)));
        return ok(result);
    }

    // ------------------------------------------------------------- daily treasures and paintings

    /**
     * A treasure or painting (BaoBean) with its day: the one of "day" 0 is today's, 1 yesterday's...
     * The days before and after are those of the entries next to it.
     */
    private JsonObject daily(JsonObject x, User u, String kind) {
        int day = x.get("day").getAsInt();
        LocalDate date = LocalDate.now().minusDays(day);
        boolean older = false;
        for (JsonElement y : d.getAsJsonArray(kind)) older |= y.getAsJsonObject().get("day").getAsInt() == day + 1;
        String img = s.base + "files/" + x.get("img").getAsString() + ".png", audio = s.base + "files/" + x.get("img").getAsString() + ".wav";
        JsonObject b = x.deepCopy();
        b.remove("day");
        b.remove("types");
        if (!b.has("name")) b.add("name", b.get("zh_name"));
        if (b.has("scenic_id")) {
            JsonObject m = s.scenic(b.get("scenic_id").getAsInt());
            b.add("museum", m.get("name"));
            b.add("scenic", o("id", m.get("id").getAsString(), "is_museum_online", m.get("is_museum_online")));
        }
        for (String k : new String[]{"small_img", "middling_img", "big_img", "cover_img"}) b.addProperty(k, img);
        for (String k : new String[]{"img_width", "img_height", "cover_img_width", "cover_img_height"}) b.addProperty(k, "16");
        b.add("imgs", arr(o("img_url", img, "thumb_img", img)));
        if (kind.equals("paintings")) b.add("tiles", tiles(x.get("img").getAsString()));
        b.addProperty("audio_url", audio);
        b.addProperty("is_collect", isCollected(u, kind, b.get("id").getAsString()) ? 1 : 0);
        int comments = 0;
        for (JsonObject c : s.comments) if (c.get("obj_id").getAsString().equals(b.get("id").getAsString())) comments++;
        b.addProperty("comment_total", comments);
        b.add("date", o("current_day", date.toString(), "pre_day", older ? date.minusDays(1).toString() : "",
                "next_day", day > 0 ? date.plusDays(1).toString() : "", "day", String.valueOf(date.getDayOfMonth()),
                "week", WEEK[date.getDayOfWeek().getValue() - 1], "solar", date.getYear() + "." + date.getMonthValue() + " ",
                "lunar", "", "festival", ""));
        return b;
    }

    /** The side of a painting's tiles in pixels: the data set's 16-pixel pictures are cut 2 by 2. */
    private static final int TILE = 8;

    /** A painting's tiles (TilesBean): its picture cut into TILE-pixel squares, tile_<row>_<col>.jpg under save_dir. */
    private JsonArray tiles(String img) {
        BufferedImage p = picture(img);
        if (p == null) return new JsonArray();
        int rows = (p.getHeight() + TILE - 1) / TILE, cols = (p.getWidth() + TILE - 1) / TILE;
        JsonArray names = new JsonArray();
        for (int row = 1; row <= rows; row++) for (int col = 1; col <= cols; col++) names.add("tile_" + row + "_" + col + ".jpg");
        return arr(o("tiles_row", rows, "tiles_col", cols, "img_width", p.getWidth(), "img_height", p.getHeight(),
                "save_dir", s.base + "files/tiles/" + img + "/", "tiles_list", names));
    }

    /** A tile of a painting (files/tiles/<img>/tile_<row>_<col>.jpg), cut from its picture as a JPEG; null for no such tile. */
    byte[] tile(String name) {
        Matcher m = Pattern.compile("tiles/(\\w+)/tile_(\\d+)_(\\d+)\\.jpg").matcher(name);
        if (!m.matches()) return null;
        boolean painting = false;
        for (JsonElement x : d.getAsJsonArray("paintings")) painting |= x.getAsJsonObject().get("img").getAsString().equals(m.group(1));
        BufferedImage p = painting ? picture(m.group(1)) : null;
        int x = (Integer.parseInt(m.group(3)) - 1) * TILE, y = (Integer.parseInt(m.group(2)) - 1) * TILE;
        if (p == null || x < 0 || y < 0 || x >= p.getWidth() || y >= p.getHeight()) return null;
        // cut as a tiler cuts: the tiles at the right and bottom edges hold what is left of the picture
        BufferedImage t = new BufferedImage(Math.min(TILE, p.getWidth() - x), Math.min(TILE, p.getHeight() - y), BufferedImage.TYPE_INT_RGB);
        t.getGraphics().drawImage(p.getSubimage(x, y, t.getWidth(), t.getHeight()), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(t, "jpg", out);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }

    private BufferedImage picture(String img) {
        byte[] png = s.file(img + ".png");
        try {
            return png == null ? null : ImageIO.read(new ByteArrayInputStream(png));
        } catch (IOException ex) {
            return null;
        }
    }

    private JsonObject dailyOf(String kind, LocalDate date, User u) {
        for (JsonElement x : d.getAsJsonArray(kind)) {
            if (LocalDate.now().minusDays(x.getAsJsonObject().get("day").getAsInt()).equals(date)) return daily(x.getAsJsonObject(), u, kind);
        }
        return null;
    }

    /** Today's treasure or painting for the home page (SimpleBaoResponse). */
    JsonObject today(String kind, JsonElement titles, User u) {
        return o("titles", titles, "is_lock", 0, "data", dailyOf(kind, LocalDate.now(), u));
    }

    /** The entries of a month (BaoListResponse): "date" is the next (earlier) month that has entries, or "" when none. */
    private String byMonth(Req r, User u, String kind) {
        String month = r.get("date", LocalDate.now().toString()).substring(0, 7), earlier = "";
        JsonArray list = new JsonArray();
        for (int day = 0; day < 3660; day++) {
            LocalDate date = LocalDate.now().minusDays(day);
            JsonObject b = dailyOf(kind, date, u);
            if (b == null) continue;
            if (date.toString().startsWith(month)) list.add(b);
            else if (date.toString().compareTo(month) < 0 && earlier.isEmpty()) earlier = date.toString().substring(0, 7);
        }
        return ok(o("date", earlier, "data", list.size() == 0 ? new JsonArray() : arr(o("date", month, "date_list", list))));
    }

    /** The entries before (type "pre") or after ("next") a day (BaoBeanListResponse), the nearest first. */
    private String byDate(Req r, User u, String kind) {
        LocalDate from = LocalDate.parse(r.get("date", LocalDate.now().toString()));
        boolean pre = !"next".equals(r.get("type", "pre"));
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 10; i++) {
            JsonObject b = dailyOf(kind, pre ? from.minusDays(i) : from.plusDays(i), u);
            if (b != null) list.add(b);
        }
        return ok(o("data", list));
    }

    /** One entry by id or by day (BaoDetailResponse). */
    private String detail(Req r, User u, String kind) {
        JsonObject x = r.get("id") != null ? find(kind, r.get("id")) : null;
        JsonObject b = x != null ? daily(x, u, kind) : r.get("date") != null ? dailyOf(kind, LocalDate.parse(r.get("date")), u) : null;
        return b == null ? fail(FAIL, "没有这一天的内容") : ok(o("detail", sub(b)));
    }

    /** The painting types and their kinds (PaintingTypeBean), each kind with its number of paintings. */
    private JsonArray paintingTypes() {
        JsonArray types = d.getAsJsonArray("painting_types").deepCopy();
        for (JsonElement t : types) {
            for (JsonElement k : t.getAsJsonObject().getAsJsonArray("type_list")) {
                int n = 0;
                for (JsonElement p : d.getAsJsonArray("paintings")) n += p.getAsJsonObject().getAsJsonArray("types").contains(k.getAsJsonObject().get("id")) ? 1 : 0;
                k.getAsJsonObject().addProperty("num", String.valueOf(n));
            }
        }
        return types;
    }

    /** The paintings of a type or sub type (PaintingListResponse), with the type's pictures. */
    private String paintingsOfType(Req r, User u) {
        String type = r.get("type_id", r.get("type", ""));
        JsonArray items = new JsonArray(), pics = new JsonArray();
        for (JsonElement x : d.getAsJsonArray("paintings")) {
            JsonObject p = x.getAsJsonObject();
            boolean of = type.isEmpty();
            for (JsonElement t : p.getAsJsonArray("types")) of |= t.getAsString().equals(type) || t.getAsString().startsWith(type);
            if (!of) continue;
            JsonObject b = daily(p, u, "paintings");
            items.add(b);
            pics.add(b.get("big_img"));
        }
        JsonArray page = slice(r, items);
        return ok(o("exhibition_tag_data", o("content", "", "img_list", pics), "items", page, "data", page, "pagination", page(r, items.size())));
    }

    /** The comments on a painting (painting_commentRequest): the comments stored on it. */
    private String paintingComments(Req r, User u) {
        JsonObject page = e.commentPage(r, r.get("id", ""), u);
        for (JsonElement c : page.getAsJsonArray("items")) c.getAsJsonObject().add("headerimg", c.getAsJsonObject().get("headimg"));
        return ok(o("index", sub(o("items", page.get("items"), "pagination", page.get("pagination"))),
                "comment_total", sub(o("comment_total", page.get("comment_count").getAsInt()))));
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement x : d.getAsJsonArray(kind)) {
            if (x.getAsJsonObject().get(kind.equals("guiders") ? "uid" : "id").getAsString().equals(id)) return x.getAsJsonObject();
        }
        return null;
    }

    private boolean isCollected(User u, String kind, String id) {
        return u != null && collected.getOrDefault(u.uid, new HashSet<>()).contains(kind + ":" + id);
    }

    /** The exhibitions the user collected on their pages (ShowBean), as the favourites list gives them. */
    List<JsonObject> collectedShows(User u) {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement x : d.getAsJsonArray("exhibitions")) {
            if (isCollected(u, "show", x.getAsJsonObject().get("id").getAsString())) shows.add(show(x.getAsJsonObject()));
        }
        return shows;
    }

    /** The guide versions of an area (SimpleGuiderScenicBean): one by each guider who guides it. */
    JsonArray guideVersions(JsonObject sc) {
        JsonArray versions = new JsonArray();
        for (JsonElement g : d.getAsJsonArray("guiders")) {
            if (!g.getAsJsonObject().getAsJsonArray("scenics").contains(sc.get("id"))) continue;
            versions.add(o("id", sc.get("id").getAsString(), "name", sc.get("name"), "map_type", sc.get("map_type"),
                    "guider_info", guider(g.getAsJsonObject().get("uid").getAsString(), null)));
        }
        return versions;
    }

    /** Collects an exhibition, treasure or painting, or gives it back when collected (setLikesResponse). */
    private String collect(User u, String kind, String id) {
        if (u == null) return needLogin();
        if (find(kind.equals("show") ? "exhibitions" : kind, id) == null) return fail(FAIL, "收藏对象不存在");
        Set<String> mine = collected.computeIfAbsent(u.uid, k -> new HashSet<>());
        boolean on = mine.add(kind + ":" + id) || !mine.remove(kind + ":" + id);
        return ok(o("collect", sub(o("is_collect", on ? 1 : 0))));
    }

    // ------------------------------------------------------------- guiders

    /** A guider (GuiderInfoBean): is_following and fans_num from the users' follows (favourites of type 16). */
    JsonObject guider(String uid, User u) {
        JsonObject x = find("guiders", uid);
        if (x == null) return null;
        int fans = 0;
        for (User v : s.users.values()) if (v.favorites.containsKey("16:" + uid)) fans++;
        JsonObject b = x.deepCopy();
        b.remove("scenics");
        b.addProperty("fans_num", String.valueOf(fans));
        b.addProperty("is_following", u != null && u.favorites.containsKey("16:" + uid) ? 1 : 0);
        b.add("share_info", shareInfo(b.get("nickname").getAsString(), b.get("guider_slogan").getAsString(), b.get("avatar_url"), b.get("avatar_url").getAsString(), null));
        return b;
    }

    /** The guiders for the home page (FavGuiderListResponse). */
    JsonObject homeGuiders(User u) {
        JsonArray items = new JsonArray();
        for (JsonElement x : d.getAsJsonArray("guiders")) items.add(guider(x.getAsJsonObject().get("uid").getAsString(), u));
        return o("titles", d.get("guider_titles"), "items", items, "recruit_actor", "");
    }

    /** A guider's page (GuiderHomeResponse): the guider and the scenic areas guided (GuiderBean), paged. */
    private String guiderHome(Req r, User u) {
        String uid = r.get("guider_uid", "");
        JsonObject g = guider(uid, u);
        if (g == null) return fail(FAIL, "讲解员不存在");
        JsonArray items = new JsonArray();
        for (JsonElement id : find("guiders", uid).getAsJsonArray("scenics")) {
            JsonObject sc = s.scenic(id.getAsInt());
            int points = 0;
            for (JsonElement sp : sc.getAsJsonObject("markers").getAsJsonArray("spots")) points += sp.getAsJsonObject().getAsJsonArray("broadcast_points").size();
            items.add(o("id", sc.get("id").getAsString(), "name", sc.get("name"), "short_intro", sc.get("short_intro"), "intro", sc.get("intro"),
                    "intro_pic_id", sc.get("intro_pic_id"), "map_type", sc.get("map_type"), "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"),
                    "bpots_cnt", String.valueOf(points), "listen_cnt", g.get("listen_cnt"), "audio_total_time", "",
                    "share_card_url", cardUrl(sc.get("id").getAsString(), uid), "is_official", 0,
                    "guider_info", g, "product_info", sc.get("product_info")));
        }
        return ok(o("my_info", sub(g), "my_scenic", sub(pageOf(r, items))));
    }

    /** The address of a guide's share card: its area (or spot) and its guider (uid 0: the area's official guide, Endpoints.guider). */
    String cardUrl(String scenicId, String guiderUid) {
        return s.base + "files/guide_card.html?scenic_id=" + scenicId + "&guider_uid=" + guiderUid;
    }

    /** A guide's share card (guide_card.html?scenic_id=&guider_uid=): its area, guider and listens; null for no such guide. */
    byte[] cardPage(byte[] page, Map<String, String> query) {
        String uid = query.getOrDefault("guider_uid", ""), id = query.getOrDefault("scenic_id", "");
        JsonObject g = find("guiders", uid), guide = null;
        boolean guided = false;
        if (g != null) for (JsonElement x : g.getAsJsonArray("scenics")) guided |= x.getAsString().equals(id);
        if (guided) guide = o("name", s.scenic(Integer.parseInt(id)).get("name"), "listen_cnt", g.get("listen_cnt"), "guider_info", g);
        else if (uid.equals("0") && id.matches("\\d+")) guide = e.guider(Integer.parseInt(id), null);
        if (guide == null) return null;
        g = guide.getAsJsonObject("guider_info");
        return new String(page, StandardCharsets.UTF_8).replace("{area}", guide.get("name").getAsString())
                .replace("{guider}", g.get("nickname").getAsString()).replace("{avatar}", g.get("avatar_url").getAsString())
                .replace("{slogan}", g.get("guider_slogan").getAsString()).replace("{listens}", guide.get("listen_cnt").getAsString())
                .getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------- pictures

    /** The pictures of the comments stored on an object (PicBean and CommentImgsBean items: img_url and the commenter). */
    private JsonArray commentPics(String objId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : s.comments) {
            if (!objId.equals(c.get("obj_id").getAsString())) continue;
            for (JsonElement img : c.getAsJsonArray("imgs")) {
                String url = img.getAsJsonObject().get("img_url").getAsString();
                a.add(o("img_url", url, "pic_url", url, "nickname", c.get("nickname"), "width", "16", "height", "16"));
            }
        }
        return a;
    }

    /** A page of a list and its pagination ({items, pagination}). */
    private static JsonObject pageOf(Req r, JsonArray all) {
        return o("items", slice(r, all), "pagination", page(r, all.size()));
    }
}
