/*
 * Stand-in backend (not part of the app): the endpoints of the destination page: impressions, topics and destination comments, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class DestinationRoutes {

    /** The kind of comment the app sends back with a like or a reply ("type"); the list chips filter by "2" (featured). */
    private static final String TYPE = "1", FEATURED = "2";

    private final Endpoints e;
    private final Store s;
    private final JsonObject data;
    private final JsonArray weather;
    private final List<JsonObject> comments = new ArrayList<>(); // every city's comments, newest first, each with its replies
    private final List<JsonObject> topics = new ArrayList<>();   // every city's topics, newest first, each with its voice replies
    private final Map<Integer, Set<String>> likes = new HashMap<>();      // uid -> comments liked
    private final Map<Integer, Set<String>> replyLikes = new HashMap<>(); // uid -> topic replies liked

    DestinationRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        data = s.load("destination.json").getAsJsonObject();
        weather = s.load("tools.json").getAsJsonObject().getAsJsonArray("weather");
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("cities").entrySet()) {
            for (String kind : new String[]{"comments", "topics"}) {
                for (JsonElement x : c.getValue().getAsJsonObject().getAsJsonArray(kind)) {
                    JsonObject item = x.getAsJsonObject().deepCopy();
                    item.addProperty("city_id", c.getKey());
                    ("comments".equals(kind) ? comments : topics).add(item);
                }
            }
        }
        e.routes.put("destination/home", this::home);
        e.routes.put("destination/topic_list", (r, u) -> {
            JsonArray all = topicsOf(r.get("city_id", ""), u);
            return ok(o("topic_list", sub(o("items", slice(r, all), "pagination", page(r, all.size())))));
        });
        e.routes.put("destination/topic_detail", this::topicDetail);
        e.routes.put("destination/topic_add", this::topicAdd);
        e.routes.put("destination/topic_reply", this::topicReply);
        e.routes.put("destination/topic_upvote", this::topicUpvote);
        e.routes.put("destination_comment/destination_index", (r, u) -> {
            if (!data.getAsJsonObject("cities").has(r.get("city_id", ""))) {
                return ok(o("destination_index", o("errorCode", FAIL, "errorMsg", "目的地不存在", "result", null)));
            }
            JsonArray all = commentsOf(r.get("city_id", ""), null, u);
            return ok(o("destination_index", sub(o("all_comment_count", String.valueOf(all.size()), "items", slice(r, all), "pagination", page(r, all.size())))));
        });
        e.routes.put("destination_comment/all_index", this::allIndex);
        e.routes.put("member_comment/my_comment", this::myComment);
        e.routes.put("destination_comment/like", (r, u) -> like(r, u, "upvote"));
        e.routes.put("destination_comment/reply", (r, u) -> reply(r.get("id", r.get("comment_id", "")), r, u));
        BiFunction<Req, User, String> detail = e.routes.get("destination_comment/detail");
        e.routes.put("destination_comment/detail", (r, u) -> {
            JsonObject c = find(comments, r.get("id", ""));
            if (c == null) return detail.apply(r, u);
            JsonArray replies = item(c, u).getAsJsonArray("reply_list");
            return ok(o("detail", sub(item(c, u)), "reply_list", sub(o("items", slice(r, replies), "pagination", page(r, replies.size())))));
        });
        e.routes.put("DestinationComment/index", this::commentIndex);
        e.routes.put("DestinationComment/add", this::commentAdd);
        e.routes.put("DestinationComment/reply", (r, u) -> reply(r.get("comment_id", ""), r, u));
        e.routes.put("DestinationComment/upvote_cnt", (r, u) -> like(r, u, "upvote_cnt"));
    }

    // ------------------------------------------------------------- the page

    /** The destination page of a city (ImpressionResponse): each section is a sub-envelope. */
    private String home(Req r, User u) {
        String id = r.get("destination_city_id", r.get("city_id", ""));
        JsonElement city = data.getAsJsonObject("cities").get(id);
        JsonObject place = s.city(id);
        if (city == null || place == null) return fail(FAIL, "目的地不存在");
        JsonObject c = city.getAsJsonObject();
        JsonObject area = c.getAsJsonObject("area").deepCopy();
        area.addProperty("city_id", id);
        JsonArray pics = c.getAsJsonArray("pics");
        JsonObject result = o("area", sub(o("data", area)),
                "media", sub(o("data", o("pics_num", String.valueOf(pics.size()), "vods_num", "0", "num", String.valueOf(pics.size()),
                        "url", pics.size() > 0 ? pics.get(0).getAsJsonObject().get("pic_url") : null, "pics", pics, "vods", new JsonArray()))),
                "topic", sub(o("items", topicsOf(id, u))),
                "map", sub(o("data", o("map_pic", c.get("map_pic")))));
        JsonObject today = today(place);
        if (today != null) {
            result.add("weather", sub(o("data", o("today", o("status", today.get("status1"),
                    "temperature", today.get("temperature2").getAsString() + "~" + today.get("temperature1").getAsString())))));
        }
        // Listen items: the FM audios told in this city, or in its country when the city has none;
        // the culture strip: the albums they belong to.
        JsonArray audios = audiosWhere("city_name", place.get("name")), albums = new JsonArray();
        if (audios.size() == 0) audios = audiosWhere("country_id", place.get("pid"));
        JsonArray known = arr(s.fm.get("album"));
        if (s.fm.has("more_albums")) known.addAll(s.fm.getAsJsonArray("more_albums"));
        for (JsonElement album : known) {
            for (JsonElement a : audios) {
                if (a.getAsJsonObject().get("album_id").equals(album.getAsJsonObject().get("id"))) {
                    JsonObject x = album.getAsJsonObject().deepCopy();
                    x.add("cates", a.getAsJsonObject().get("cates"));
                    albums.add(x);
                    break;
                }
            }
        }
        result.add("fm", sub(o("items", audios)));
        result.add("culture_package", sub(o("items", albums)));
        // The scenic areas, museums (is_museum) and exhibitions of the city, each with its place, and the tabs
        // that show them (no museum or exhibition tab without one)
        JsonArray scenics = new JsonArray(), museums = new JsonArray();
        for (JsonObject sc : s.allScenics()) {
            if (!sc.get("city_id").getAsString().equals(id)) continue;
            JsonObject b = e.brief(sc, u);
            b.add("place", sc.get("address"));
            ("1".equals(sc.get("is_museum").getAsString()) ? museums : scenics).add(b);
        }
        Req q = new Req(); // the exhibition list of the city, as the page's type chips ask for it
        q.query.put("city_id", id);
        q.query.put("page_size", "60");
        JsonObject shows = new JsonParser().parse(e.routes.get("page534/zhanlan_list").apply(q, u)).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonObject("zhanlan_list_type").getAsJsonObject("result");
        JsonObject menu = new JsonObject();
        menu.add("scenic", o("menu", "景区", "sub_menu", new JsonArray())); // the page selects its first tab: there is always one
        if (museums.size() > 0) menu.add("museum", o("menu", "博物馆", "sub_menu", arr(o("id", 0, "ttype", 0, "name", "全部", "title", "全部"))));
        if (shows.getAsJsonArray("items").size() > 0) menu.add("zhanlan", o("menu", "展览", "sub_menu", arr(o("id", 0, "ttype", 0, "name", "全部", "title", "全部"))));
        result.add("nav_menu", sub(o("data", menu)));
        result.add("scenic", sub(o("items", scenics)));
        result.add("museum", sub(o("items", museums)));
        result.add("zhanlan_list", sub(o("items", shows.get("items"))));
        return ok(result);
    }

    /** The FM audios whose field has the value, each with the album it belongs to (FmAudioItemBean.album_info). */
    private JsonArray audiosWhere(String field, JsonElement value) {
        JsonArray found = new JsonArray();
        for (JsonElement a : s.fm.getAsJsonArray("audios")) {
            if (!a.getAsJsonObject().get(field).getAsString().equals(value.getAsString())) continue;
            JsonObject x = a.getAsJsonObject().deepCopy();
            x.add("album_info", arr(o("album_id", x.get("album_id"), "id", x.get("album_id"))));
            found.add(x);
        }
        return found;
    }

    /** Today's weather of a city of the data set (the weather tool's table, by the city's English or pinyin name). */
    private JsonObject today(JsonObject place) {
        for (JsonElement w : weather) {
            for (JsonElement n : w.getAsJsonObject().getAsJsonArray("names")) {
                String name = n.getAsString();
                if (name.equalsIgnoreCase(place.get("en_name").getAsString()) || name.equals(place.get("name").getAsString())) {
                    return w.getAsJsonObject().getAsJsonArray("days").get(0).getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------- topics

    /** The topics of a city as the user sees them (Topic.Result.Items): reply count and own likes. */
    private JsonArray topicsOf(String cityId, User u) {
        JsonArray all = new JsonArray();
        for (JsonObject t : topics) {
            if (!t.get("city_id").getAsString().equals(cityId)) continue;
            JsonObject x = t.deepCopy();
            x.addProperty("reply_num", x.getAsJsonArray("reply_list").size());
            for (JsonElement re : x.getAsJsonArray("reply_list")) {
                re.getAsJsonObject().addProperty("is_upvote", u != null && liked(replyLikes, u).contains(re.getAsJsonObject().get("id").getAsString()) ? 1 : 0);
            }
            all.add(x);
        }
        return all;
    }

    /** The topic screen of a city (sent as city_id): the most answered topics and all of them. */
    private String topicDetail(Req r, User u) {
        JsonArray all = topicsOf(r.get("city_id", ""), u);
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement t : all) if (t.getAsJsonObject().get("reply_num").getAsInt() > 0) hot.add(t.getAsJsonObject());
        hot.sort((a, b) -> b.get("reply_num").getAsInt() - a.get("reply_num").getAsInt());
        return ok(o("recommend_topic", sub(o("items", arrOf(hot.subList(0, Math.min(5, hot.size()))))), "topic_all", sub(o("items", all))));
    }

    private String topicAdd(Req r, User u) {
        if (u == null) return needLogin();
        String content = r.get("content", "").trim(), city = r.get("city_id", "");
        if (content.isEmpty()) return ok(o("topic_add", o("errorCode", FAIL, "errorMsg", "话题内容不能为空", "result", null)));
        if (!data.getAsJsonObject("cities").has(city)) return ok(o("topic_add", o("errorCode", FAIL, "errorMsg", "目的地不存在", "result", null)));
        String day = now().substring(0, 10);
        JsonObject t = o("id", String.valueOf(s.ids.incrementAndGet()), "user_id", String.valueOf(u.uid), "nickname", u.nickName,
                "headerimg", s.account(u).get("thirdImg"), "content", content, "cdate", now(), "mdate", day, "listen_num", 0,
                "reply_list", new JsonArray(), "city_id", city);
        topics.add(0, t);
        return ok(o("topic_add", sub(o("id", t.get("id")))));
    }

    /** A voice reply to a topic: multipart "param" (JSON: topic_id, audio_time, city_id) and the recording "audio". */
    private String topicReply(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject p = r.parts.containsKey("param") ? new JsonParser().parse(r.parts.get("param")).getAsJsonObject() : new JsonObject();
        JsonObject t = find(topics, p.has("topic_id") ? p.get("topic_id").getAsString() : "");
        byte[] audio = r.files.get("audio");
        if (t == null) return ok(o("topic_reply", o("errorCode", FAIL, "errorMsg", "话题不存在", "result", null)));
        if (audio == null || audio.length == 0) return ok(o("topic_reply", o("errorCode", FAIL, "errorMsg", "没有录音", "result", null)));
        JsonObject reply = o("id", String.valueOf(s.ids.incrementAndGet()), "user_id", String.valueOf(u.uid), "headerimg", s.account(u).get("thirdImg"),
                "audio_url", s.saveUpload(audio, ".amr"), "audio_time", p.has("audio_time") ? p.get("audio_time").getAsInt() : 0, "upvote_cnt", 0);
        t.getAsJsonArray("reply_list").add(reply);
        return ok(o("topic_reply", sub(o("id", reply.get("id")))));
    }

    /** Likes a topic's voice reply (sent as topic_id), or takes the like back when the user has liked it. */
    private String topicUpvote(Req r, User u) {
        if (u == null) return needLogin();
        String id = r.get("topic_id", "");
        for (JsonObject t : topics) {
            for (JsonElement re : t.getAsJsonArray("reply_list")) {
                JsonObject reply = re.getAsJsonObject();
                if (!reply.get("id").getAsString().equals(id)) continue;
                int n = reply.get("upvote_cnt").getAsInt() + (toggle(replyLikes, u, id) ? 1 : -1);
                reply.addProperty("upvote_cnt", n);
                return ok(o("upvote", sub(o("upvote_cnt", n))));
            }
        }
        return ok(o("upvote", o("errorCode", FAIL, "errorMsg", "回复不存在", "result", null)));
    }

    // ------------------------------------------------------------- comments

    /** A comment as the user sees it (DestinationIndexItemBean): its kind, source and the user's own like. */
    private JsonObject item(JsonObject c, User u) {
        JsonObject x = c.deepCopy();
        String id = x.get("id").getAsString(), city = x.get("city_id").getAsString();
        JsonObject area = data.getAsJsonObject("cities").getAsJsonObject(city).getAsJsonObject("area");
        x.addProperty("comment_id", id);
        x.addProperty("type", TYPE);
        x.addProperty("from", "印象" + area.get("name").getAsString());
        x.addProperty("obj_title", area.get("name").getAsString());
        x.add("obj_headerimg", area.get("icon"));
        x.addProperty("click", u != null && liked(likes, u).contains(id) ? 1 : 0);
        for (JsonElement re : x.getAsJsonArray("reply_list")) {
            re.getAsJsonObject().addProperty("type", TYPE);
            re.getAsJsonObject().addProperty("comment_id", id);
        }
        return x;
    }

    /** The comments of a city (all cities when null), only the user's own when mine is set, featured ones for type "2". */
    private JsonArray commentsOf(String cityId, User mine, User u) {
        return commentsOf(cityId, mine, u, TYPE);
    }

    private JsonArray commentsOf(String cityId, User mine, User u, String type) {
        JsonArray all = new JsonArray();
        for (JsonObject c : comments) {
            if (cityId != null && !c.get("city_id").getAsString().equals(cityId)) continue;
            if (mine != null && !c.get("user_id").getAsString().equals(String.valueOf(mine.uid))) continue;
            if (FEATURED.equals(type) && !"1".equals(c.get("is_good").getAsString())) continue;
            all.add(item(c, u));
        }
        return all;
    }

    /** Chips of a list (TypeListBean): all comments, and the featured ones. */
    private JsonArray types(String cityId, User mine, User u) {
        return arr(o("type", TYPE, "type_id", TYPE, "name", "全部", "count", String.valueOf(commentsOf(cityId, mine, u, TYPE).size())),
                o("type", FEATURED, "type_id", FEATURED, "name", "精选", "count", String.valueOf(commentsOf(cityId, mine, u, FEATURED).size())));
    }

    private String allIndex(Req r, User u) {
        String city = r.get("city_id", "");
        JsonArray all = commentsOf(city, null, u, r.get("type", TYPE));
        return ok(o("all_index", sub(o("type_list", types(city, null, u), "items", slice(r, all), "pagination", page(r, all.size())))));
    }

    /** The user's own comments in every city, with the page's rules. */
    private String myComment(Req r, User u) {
        if (u == null) return needLogin();
        JsonArray all = commentsOf(null, u, u, r.get("type", TYPE));
        return ok(o("my_comment", sub(o("rule_url", data.get("rule_url"), "type_list", types(null, u, u), "items", slice(r, all),
                "pagination", page(r, all.size())))));
    }

    /** Likes a comment, or takes the like back (setLikesResponse, the answer under key). */
    private String like(Req r, User u, String key) {
        if (u == null) return needLogin();
        String id = r.get("comment_id", r.get("id", ""));
        JsonObject c = find(comments, id);
        if (c == null) return ok(o(key, o("errorCode", FAIL, "errorMsg", "评论不存在", "result", null)));
        int n = Integer.parseInt(c.get("upvote_cnt").getAsString()) + (toggle(likes, u, id) ? 1 : -1);
        c.addProperty("upvote_cnt", String.valueOf(n));
        return ok(o(key, sub(o("upvote_cnt", String.valueOf(n)))));
    }

    /** A reply to a comment, or to one of its replies (then it goes under the same comment, naming whom it answers). */
    private String reply(String id, Req r, User u) {
        if (u == null) return needLogin();
        String content = r.get("content", "").trim();
        JsonObject c = find(comments, id), to = null;
        for (JsonObject x : comments) {
            for (JsonElement re : x.getAsJsonArray("reply_list")) {
                if (c == null && re.getAsJsonObject().get("id").getAsString().equals(id)) {
                    c = x;
                    to = re.getAsJsonObject();
                }
            }
        }
        if (c == null) return fail(FAIL, "评论不存在");
        if (content.isEmpty()) return fail(FAIL, "回复内容不能为空");
        JsonObject re = o("id", String.valueOf(s.ids.incrementAndGet()), "user_id", String.valueOf(u.uid), "nickname", u.nickName,
                "headerimg", s.account(u).get("thirdImg"), "content", content, "cdate", now(),
                "parent_nickname", (to == null ? c : to).get("nickname"));
        c.getAsJsonArray("reply_list").add(re);
        return ok(o("reply", sub(re)));
    }

    /** The comments of a city in the shape of the shared comment lists (NewCommentListResponse, under "index"). */
    private String commentIndex(Req r, User u) {
        JsonArray all = new JsonArray();
        for (JsonElement x : commentsOf(r.get("city_id", r.get("id", "")), null, u)) {
            JsonObject c = x.getAsJsonObject();
            JsonArray imgs = new JsonArray();
            for (JsonElement i : c.getAsJsonArray("img_list")) imgs.add(o("img_url", i.getAsJsonObject().get("img_url")));
            all.add(o("id", c.get("id"), "obj_id", c.get("city_id"), "city_id", c.get("city_id"), "user_id", c.get("user_id"),
                    "nickname", c.get("nickname"), "headimg", c.get("headerimg"), "headerimg", c.get("headerimg"), "content", c.get("content"),
                    "cdate", c.get("cdate"), "upvote_cnt", c.get("upvote_cnt"), "is_upvote", c.get("click"), "from", c.get("from"),
                    "imgs", imgs, "reply_list", c.get("reply_list")));
        }
        JsonObject pagination = page(r, all.size());
        return ok(o("index", sub(o("items", slice(r, all), "pagination", pagination, "comment_count", String.valueOf(all.size()),
                "all_comment_count", String.valueOf(all.size())))));
    }

    /** A new comment on a city (multipart: city_id, content, pictures "imgs[]"): a picture or some text is needed. */
    private String commentAdd(Req r, User u) {
        if (u == null) return needLogin();
        String city = r.get("city_id", ""), content = r.get("content", "").trim();
        byte[] pic = r.files.get("imgs[]");
        if (!data.getAsJsonObject("cities").has(city)) return ok(o("add", o("errorCode", FAIL, "errorMsg", "目的地不存在", "result", null)));
        if (content.isEmpty() && pic == null) return ok(o("add", o("errorCode", FAIL, "errorMsg", "评论内容不能为空", "result", null)));
        JsonArray imgs = new JsonArray();
        if (pic != null) imgs.add(o("img_url", s.saveUpload(pic, ".png"), "width", pngSize(pic, 16), "height", pngSize(pic, 20)));
        JsonObject c = o("id", String.valueOf(s.ids.incrementAndGet()), "user_id", String.valueOf(u.uid), "nickname", u.nickName,
                "headerimg", s.account(u).get("thirdImg"), "content", content, "cdate", now(), "upvote_cnt", "0", "is_good", "0",
                "img_list", imgs, "reply_list", new JsonArray(), "city_id", city);
        comments.add(0, c);
        return ok(o("add", sub(item(c, u))));
    }

    /** The width (at 16) or height (at 20) of a PNG picture, 0 for another format. */
    private static int pngSize(byte[] b, int at) {
        return b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                ? ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff) : 0;
    }

    // ------------------------------------------------------------- helpers

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject x : items) if (x.get("id").getAsString().equals(id)) return x;
        return null;
    }

    private static Set<String> liked(Map<Integer, Set<String>> m, User u) {
        return m.computeIfAbsent(u.uid, k -> new HashSet<>());
    }

    /** Turns the user's like of an item on or off; true when it is now on. */
    private static boolean toggle(Map<Integer, Set<String>> m, User u, String id) {
        Set<String> mine = liked(m, u);
        return mine.add(id) || !mine.remove(id);
    }
}
