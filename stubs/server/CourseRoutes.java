/*
 * Stand-in backend (not part of the app): the endpoints of courses: course home, albums, chapters, group buys, course comments and orders, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class CourseRoutes {

    private final Endpoints e;
    private final Store s;
    /** The data set (course.json): tags, banners, courses with their chapters and group-buy batches, comments. */
    private final JsonObject data;
    private final List<JsonObject> comments = new ArrayList<>();
    /** "uid:course id" of the courses bought (by a free order, the wallet, or a test's own call). */
    private final Set<String> bought = new LinkedHashSet<>();
    /** Course orders by user id, each by order id. */
    private final Map<Integer, Map<String, JsonObject>> orders = new HashMap<>();

    CourseRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        data = s.load("course.json").getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("comments")) comments.add(c.getAsJsonObject());
        e.routes.put("course/home", this::home);
        e.routes.put("course/all", this::list);
        e.routes.put("course/detail", (r, u) -> tuan(course("album_id", r.get("id", "")), u, ""));
        e.routes.put("groupon/detail", (r, u) -> tuan(course("id", r.get("id", "")), u, r.get("batch_no", "")));
        e.routes.put("course_audio/detail", this::chapters);
        e.routes.put("course/course_comment", (r, u) -> commentList(r, course("album_id", r.get("id", ""))));
        e.routes.put("groupon/course_comment", (r, u) -> commentList(r, course("id", r.get("id", ""))));
        e.routes.put("course/course_comment_add", this::commentAdd);
        e.routes.put("course_order2/index", this::orderList);
        e.routes.put("groupon2/unifiedorder", this::pay);
        e.routes.put("course_order/detail", this::orderDetail);
    }

    // ------------------------------------------------------------- data

    private List<JsonObject> courses() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("courses")) all.add(c.getAsJsonObject());
        return all;
    }

    /** The course whose field (id, or album_id) is the value, or null. */
    private JsonObject course(String key, String value) {
        for (JsonObject c : courses()) if (c.get(key).getAsString().equals(value)) return c;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private boolean hasBought(User u, JsonObject c) {
        return u != null && bought.contains(u.uid + ":" + str(c, "id"));
    }

    /** The price of a way of buying: price type "1" alone, "2" in a group, "0" free. */
    private static String price(JsonObject c, String priceType) {
        return "0".equals(priceType) ? "0" : str(c, "1".equals(priceType) ? "single_price" : "groupon_price");
    }

    /** A course in the lists (HotCourseBean); has_groupon "1" once the user's class is open. */
    private JsonObject brief(JsonObject c, User u) {
        String type = str(c, "price_type");
        return o("id", str(c, "id"), "album_id", str(c, "album_id"), "title", c.get("title"), "cover_img", c.get("cover_img"),
                "tags", c.get("tags"), "history_buyer_total", String.valueOf(buyers(c)), "has_groupon", hasBought(u, c) ? "1" : "0",
                "short_brief", c.get("short_brief"), "price_type", type, "price", price(c, "3".equals(type) ? "2" : type));
    }

    private int buyers(JsonObject c) {
        int n = c.get("history_buyer_total").getAsInt();
        for (String b : bought) if (b.endsWith(":" + str(c, "id"))) n++;
        return n;
    }

    /** The sections of the album with their chapters (CourseBean); a paid chapter's media only once bought. */
    private JsonArray sections(JsonObject c, boolean open) {
        JsonArray list = c.getAsJsonArray("sections").deepCopy();
        for (JsonElement se : list) {
            se.getAsJsonObject().add("album_info", o("id", str(c, "album_id")));
            for (JsonElement ch : se.getAsJsonObject().getAsJsonArray("chapter")) {
                if (!open && !"1".equals(str(ch.getAsJsonObject(), "is_trial"))) ch.getAsJsonObject().addProperty("media_url", "");
            }
        }
        return list;
    }

    private JsonArray chapterList(JsonObject c, boolean open) {
        JsonArray all = new JsonArray();
        for (JsonElement se : sections(c, open)) all.addAll(se.getAsJsonObject().getAsJsonArray("chapter"));
        return all;
    }

    // ------------------------------------------------------------- home, lists and search

    /** A course section of a home page (HotCourseResponse): hot_course by buyers, new_course newest first. */
    JsonObject homeSection(String key, Req r, User u) {
        List<JsonObject> list = courses();
        if (key.equals("hot_course")) list.sort((a, b) -> buyers(b) - buyers(a));
        if (key.equals("new_course")) list.sort((a, b) -> str(b, "cdate").compareTo(str(a, "cdate")));
        if (key.equals("groupon_promotion")) list.removeIf(c -> !"3".equals(str(c, "price_type")) && !"2".equals(str(c, "price_type")));
        JsonArray items = new JsonArray();
        for (JsonObject c : list) items.add(brief(c, u));
        JsonObject titles = data.getAsJsonObject("titles").getAsJsonObject(key);
        return sub(o("titles", titles, "title", titles.get("main_title"), "items", slice(r, items), "pagination", page(r, items.size())));
    }

    private String home(Req r, User u) {
        JsonObject result = o("ad", sub(o("items", data.get("ad"))), "course_cate", sub(o("items", data.get("tags"))));
        for (String key : new String[]{"groupon_promotion", "hot_course", "today_course", "new_course"}) result.add(key, homeSection(key, r, u));
        return ok(result);
    }

    /** The courses of a tag (CourseListResponse), all of them for tag 0. */
    private String list(Req r, User u) {
        String cate = r.get("cate_id", "0");
        JsonArray items = new JsonArray();
        for (JsonObject c : courses()) {
            boolean in = cate.equals("0");
            for (JsonElement id : c.getAsJsonArray("cate_ids")) in |= id.getAsString().equals(cate);
            if (in) items.add(brief(c, u));
        }
        return ok(o("course", sub(o("items", slice(r, items), "pagination", page(r, items.size()))), "course_cate", sub(o("items", data.get("tags")))));
    }

    /** The courses whose title or brief holds the keyword, or that carry it as a tag, as search results (TagBean, type 4: a course). */
    JsonArray search(String kw) {
        JsonArray found = new JsonArray();
        for (JsonObject c : courses()) {
            boolean tagged = false;
            for (JsonElement t : c.getAsJsonArray("tags")) tagged |= t.getAsString().equals(kw);
            if (kw.isEmpty() || !(str(c, "title").contains(kw) || str(c, "short_brief").contains(kw) || tagged)) continue;
            found.add(o("id", str(c, "id"), "name", c.get("title"), "title", c.get("title"), "album_id", str(c, "album_id"),
                    "price_type", c.get("price_type"), "type", "4", "type_name", "课程"));
        }
        return found;
    }

    /**
     * The search page's course tags (NewSearchDataBean): course_tags the categories that hold a
     * course, course_keyword_tags the courses themselves, the most bought first.
     */
    JsonObject searchTags() {
        JsonArray tags = new JsonArray(), keywords = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tags")) {
            String id = str(t.getAsJsonObject(), "id");
            boolean held = false;
            for (JsonObject c : courses()) for (JsonElement cate : c.getAsJsonArray("cate_ids")) held |= cate.getAsString().equals(id);
            if (held) tags.add(o("id", id, "name", t.getAsJsonObject().get("title")));
        }
        List<JsonObject> list = courses();
        list.sort((a, b) -> buyers(b) - buyers(a));
        for (JsonObject c : list) keywords.add(o("id", str(c, "id"), "name", c.get("title")));
        return o("course_tags", tags, "course_keyword_tags", keywords);
    }

    // ------------------------------------------------------------- course and group-buy pages

    /**
     * A course's page (TuanResponse): the detail, with the members of the group-buy batch asked
     * for, and the first page of its comments.
     */
    private String tuan(JsonObject c, User u, String batchNo) {
        if (c == null) return fail(FAIL, "课程不存在");
        boolean open = hasBought(u, c);
        JsonArray members = data.getAsJsonArray("members");
        JsonArray buyers = new JsonArray();
        long left = 0;
        for (JsonElement b : c.getAsJsonArray("batches")) {
            if (!str(b.getAsJsonObject(), "batch_no").equals(batchNo)) continue;
            for (JsonElement i : b.getAsJsonObject().getAsJsonArray("buyers")) buyers.add(members.get(i.getAsInt()));
            left = c.get("left_seconds").getAsLong();
        }
        JsonArray trial = new JsonArray();
        for (JsonElement ch : chapterList(c, open)) if ("1".equals(str(ch.getAsJsonObject(), "is_trial"))) trial.add(ch);
        String cover = str(c, "cover_img");
        JsonObject d = o("id", str(c, "id"), "album_id", str(c, "album_id"), "title", c.get("title"), "short_brief", c.get("short_brief"),
                "brief", c.get("brief"), "cover_img", cover, "price_type", c.get("price_type"), "single_price", c.get("single_price"),
                "groupon_price", c.get("groupon_price"), "original_price", c.get("original_price"), "need_member_num", c.get("need_member_num"),
                "left_seconds", left, "score", c.get("score"), "tags", c.get("tags"), "history_buyer_list", members,
                "history_buyer_total", buyers(c), "recent_buyer_list", c.get("recent_buyer_list"), "buyer_list", buyers,
                "course_list", sections(c, open), "course_trial_list", trial, "course_info", o("album_img", cover),
                "order_info", o("price_type", open ? "1" : null), "has_pay", open ? 1 : 0, "has_groupon", open ? "1" : "0",
                "share_info", shareInfo(str(c, "title"), str(c, "short_brief"), el(cover), cover, null));
        for (Map.Entry<String, JsonElement> p : c.getAsJsonObject("product_no").entrySet()) {
            d.add(p.getKey().equals("1") ? "single_goods_info" : "groupon_goods_info", o("obj_id", c.get("id").getAsInt(), "obj_type", 5,
                    "product_name", c.get("title"), "product_no", p.getValue(), "price", price(c, p.getKey()), "price_type", p.getKey(),
                    "pic_url", cover, "has_pay", open ? 1 : 0));
        }
        return ok(o("detail", sub(d), "comment", sub(commentPage(new Req(), str(c, "album_id")))));
    }

    /** An album's chapters (ChapterResponse), with the album's title and picture; text as the app reads it, URL-encoded. */
    private String chapters(Req r, User u) {
        JsonObject c = course("album_id", r.get("album_id", ""));
        for (JsonObject x : courses()) {
            for (JsonElement ch : chapterList(x, true)) if (str(ch.getAsJsonObject(), "id").equals(r.get("id", "")) && c == null) c = x;
        }
        if (c == null) return fail(FAIL, "章节不存在");
        JsonArray list = chapterList(c, hasBought(u, c));
        for (JsonElement ch : list) ch.getAsJsonObject().addProperty("brief", encode(str(ch.getAsJsonObject(), "brief")));
        JsonArray imgs = arr(o("img_url", c.get("cover_img")));
        return ok(o("detail", sub(o("id", str(c, "album_id"), "title", c.get("title"), "brief", encode(str(c, "brief")), "chapter", list,
                "imgs", imgs, "album_info", arr(o("id", c.get("album_id").getAsInt(), "title", c.get("title"), "imgs", imgs))))));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException x) {
            throw new IllegalStateException(x);
        }
    }

    // ------------------------------------------------------------- comments

    /** A page of an album's comments (CourseCommentListResponse's result). */
    private JsonObject commentPage(Req r, String albumId) {
        JsonArray items = new JsonArray();
        for (JsonObject x : comments) if (str(x, "obj_id").equals(albumId)) items.add(x);
        return o("items", slice(r, items), "comment_count", items.size(), "has_comment", items.size() > 0 ? 1 : 0, "pagination", page(r, items.size()));
    }

    private String commentList(Req r, JsonObject c) {
        if (c == null) return fail(FAIL, "课程不存在");
        return ok(o("comment", sub(commentPage(r, str(c, "album_id")))));
    }

    /** A comment on a course (by album id): only by a user who bought it, and not empty. */
    private String commentAdd(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject c = course("album_id", r.get("id", ""));
        String content = r.get("content", "").trim();
        if (c == null) return fail(FAIL, "课程不存在");
        if (!hasBought(u, c)) return fail(FAIL, "购买课程后才能评价");
        if (content.isEmpty()) return fail(FAIL, "评论内容不能为空");
        comments.add(0, o("id", String.valueOf(s.ids.incrementAndGet()), "obj_id", str(c, "album_id"), "obj_title", c.get("title"),
                "headimg", s.base + "files/pic.png", "nickname", u.nickName, "mdate", now(), "content", content,
                "score", r.get("score", "5"), "user_id", String.valueOf(u.uid)));
        return ok(JsonNull.INSTANCE);
    }

    private boolean hasCommented(User u, JsonObject c) {
        for (JsonObject x : comments) if (str(x, "obj_id").equals(str(c, "album_id")) && str(x, "user_id").equals(String.valueOf(u.uid))) return true;
        return false;
    }

    // ------------------------------------------------------------- orders and payment

    private Map<String, JsonObject> orders(User u) {
        return orders.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
    }

    private JsonObject newOrder(User u, JsonObject c, String priceType, String couponId) {
        String id = String.valueOf(s.ids.incrementAndGet());
        JsonObject order = o("id", id, "out_trade_no", "CO" + System.currentTimeMillis() + id, "cdate", now(), "obj_id", str(c, "album_id"),
                "groupon_id", str(c, "id"), "obj_names", c.get("title"), "cover_img", c.get("cover_img"), "price_type", priceType,
                "product_no", c.getAsJsonObject("product_no").get(priceType), "pay_price", price(c, priceType), "telephone", u.phone,
                "coupon_id", couponId, "pay_status", "0");
        orders(u).put(id, order);
        return order;
    }

    private void paid(User u, JsonObject order) {
        order.addProperty("pay_status", "1");
        bought.add(u.uid + ":" + str(order, "groupon_id"));
    }

    /** Buys a course for a user, as a paid order of its own (a test's own call: the server never does it by itself). */
    void purchase(User u, int courseId) {
        JsonObject c = course("id", String.valueOf(courseId));
        paid(u, newOrder(u, c, c.getAsJsonObject("product_no").has("1") ? "1" : "2", ""));
    }

    /** The number of the user's unpaid course orders (the Me tab's badge). */
    int unpaid(User u) {
        int n = 0;
        for (JsonObject x : orders(u).values()) if (!"1".equals(str(x, "pay_status"))) n++;
        return n;
    }

    /** The user's course orders (CourseOrderResponse), newest first, by pay_status ("-1" or none: all). */
    private String orderList(Req r, User u) {
        if (u == null) return needLogin();
        String status = r.get("pay_status", "-1");
        JsonArray items = new JsonArray();
        List<JsonObject> mine = new ArrayList<>(orders(u).values());
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject x = mine.get(i).deepCopy();
            if (!status.equals("-1") && !status.equals(str(x, "pay_status"))) continue;
            boolean isPaid = "1".equals(str(x, "pay_status"));
            JsonObject c = course("id", str(x, "groupon_id"));
            x.addProperty("has_groupon", isPaid ? "1" : "0");
            x.addProperty("course_status", isPaid ? "已开课" : "待支付");
            x.addProperty("is_comment", isPaid && !hasCommented(u, c) ? 1 : 0);
            items.add(x);
        }
        return ok(o("items", slice(r, items), "pagination", page(r, items.size())));
    }

    /**
     * Pays a course (CoursePayResponse): the order sent, or an unpaid one of the same product, or
     * a new one. Only a price of 0, or the wallet with enough balance (0 unless a test sets it),
     * settles it here; any other way leaves it unpaid, as no payment provider answers.
     */
    private String pay(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject c = null;
        String type = null;
        for (JsonObject x : courses()) {
            for (Map.Entry<String, JsonElement> p : x.getAsJsonObject("product_no").entrySet()) {
                if (p.getValue().getAsString().equals(r.get("product_no", ""))) {
                    c = x;
                    type = p.getKey();
                }
            }
        }
        if (c == null) return fail(FAIL, "课程不存在");
        if (hasBought(u, c)) return fail(507, "已购买");
        JsonObject order = orders(u).get(r.get("order_id", ""));
        for (JsonObject x : orders(u).values()) {
            if (order == null && str(x, "product_no").equals(r.get("product_no")) && "0".equals(str(x, "pay_status"))) order = x;
        }
        if (order == null) order = newOrder(u, c, type, r.get("coupon_id", ""));
        double amount = Double.parseDouble(str(order, "pay_price"));
        if (amount == 0 || (r.getInt("pay_type", 1) == 3 && u.money >= amount)) {
            u.money -= amount;
            paid(u, order);
        }
        return ok(o("unifiedorder", sub(o("prepay_info", o("order_id", str(order, "id"), "out_trade_no", order.get("out_trade_no"),
                "appid", "", "partnerid", "", "prepayid", "", "noncestr", "", "timestamp", "", "package", "", "sign", "")))));
    }

    /** Whether a course order is paid (the app sends its id only). */
    private String orderDetail(Req r, User u) {
        for (Map<String, JsonObject> mine : orders.values()) {
            JsonObject x = mine.get(r.get("id", ""));
            if (x != null) return "1".equals(str(x, "pay_status")) ? ok(x) : fail(FAIL, "订单未支付");
        }
        return fail(FAIL, "订单不存在");
    }
}
