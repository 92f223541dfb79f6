/*
 * Stand-in backend (not part of the app): the endpoints of account: sign-in, register, profile, Me tab, comments, messages and feedback, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.Endpoints.*;

import server.StandInServer.Req;
import server.Store.User;

class AccountRoutes {

    private final Endpoints e;
    private final Store s;
    private final JsonObject data;
    private final Map<Integer, Set<String>> readMessages = new HashMap<>(); // uid -> ids of messages read
    private final Set<Integer> newcomers = new LinkedHashSet<>();         // registered here, not yet shown the login promo

    AccountRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        data = s.load("account.json").getAsJsonObject();
        // the data set's users: two with a phone and a password, one signed up by WeChat with no phone yet
        for (JsonElement j : data.getAsJsonArray("users")) {
            JsonObject d = j.getAsJsonObject();
            User u = new User();
            u.uid = d.get("uid").getAsInt();
            u.phone = d.get("phone").getAsString();
            u.password = d.get("password").isJsonNull() ? null : d.get("password").getAsString();
            u.nickName = d.get("nickName").getAsString();
            u.gender = d.get("gender").getAsString();
            u.avatar = s.base + "files/" + d.get("avatar").getAsString();
            u.token = d.get("login_token").getAsString();
            s.users.put(u.token, u);
        }
        // sign-up, password, phone, avatar
        e.routes.put("member/register", this::register);
        e.routes.put("member/find_modify_pwd", this::findPassword);
        e.routes.put("member/bind", this::changePhone);
        e.routes.put("members/user_phone_bind", this::bindPhone);
        e.routes.put("member/save_photo", (r, u) -> {
            if (u == null) return needLogin();
            byte[] img = r.files.get("image0");
            if (img == null) return fail(FAIL, "没有图片");
            u.avatar = s.saveUpload(img);
            return ok(o("path", u.avatar));
        });
        e.routes.put("member/share/page", (r, u) -> u == null ? needLogin() : ok(o("info", data.getAsJsonObject("invite").get("info"),
                "coupon_money", data.getAsJsonObject("invite").get("coupon_money"), "share_code", shareCode(u), "qcode_url", s.base + "files/" + data.getAsJsonObject("invite").get("qcode").getAsString())));
        // app and promotions
        e.routes.put("app/upgrade", (r, u) -> ok(data.get("latest_version")));
        e.routes.put("app/share", (r, u) -> ok(data.get("app_share")));
        e.routes.put("activity/login_activity/info", (r, u) -> {
            // the promotion greets an account registered here once, after its first sign-in
            if (u == null || !newcomers.remove(u.uid)) return ok(JsonNull.INSTANCE);
            JsonArray all = data.getAsJsonArray("login_activities");
            JsonObject a = all.get(u.uid % all.size()).getAsJsonObject();
            return ok(o("activity_image_url", s.base + "files/" + a.get("image").getAsString(), "url", a.get("url")));
        });
        // Me tab
        e.routes.put("page/my", this::myPage);
        // messages
        e.routes.put("msg/message_center", this::messageCenter);
        e.routes.put("msg/message_list", this::messageList);
        e.routes.put("msg/update_is_read", this::messagesRead);
        // my comments and likes
        e.routes.put("FmComment/from_me", (r, u) -> myComments(r, u, true));
        e.routes.put("FmComment/to_me", (r, u) -> myComments(r, u, false));
        e.routes.put("vote/from_me", (r, u) -> myLikes(r, u, true));
        e.routes.put("vote/to_me", (r, u) -> myLikes(r, u, false));
        e.routes.put("FmComment/del_comment", (r, u) -> deleteComment(u, r.get("id", "")));
        e.routes.put("comment/del", (r, u) -> deleteComment(u, r.get("commentIds", "")));
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A user's share code, in the form the app reads from the clipboard: "sm" and the phone number. */
    static String shareCode(User u) {
        return "sm" + u.phone;
    }

    // ------------------------------------------------------------- sign-up, password, phone

    /** A code sent to this phone and not yet used: it is used up by the call that accepts it. */
    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(s.codes.get(phone))) return false;
        s.codes.remove(phone);
        return true;
    }

    /** Sign-up (SignUpRequestBean): a new phone, its SMS code, a password of 6 to 18, and an invitation code if one is given. */
    private String register(Req r, User u) {
        String phone = r.get("account", ""), password = r.get("password", ""), invite = r.get("invitationCode", "");
        if (s.userByPhone(phone, false) != null) return fail(FAIL, "该手机号已注册");
        if (!invite.isEmpty() && inviter(invite) == null) return fail(FAIL, "邀请码无效");
        if (password.length() < 6 || password.length() > 18) return fail(FAIL, "密码为6-18位");
        if (!takeCode(phone, r.get("verification"))) return fail(FAIL, "验证码错误");
        User user = s.userByPhone(phone, true);
        user.password = password;
        newcomers.add(user.uid);
        return ok(s.account(user));
    }

    private User inviter(String code) {
        for (User v : s.users.values()) if (shareCode(v).equals(code)) return v;
        return null;
    }

    /** Find password, step 2 (ChangePWRequestBean): the code sent to the account's phone and the new password. */
    private String findPassword(Req r, User u) {
        String phone = r.get("telephone", "");
        User user = s.userByPhone(phone, false);
        if (user == null) return fail(FAIL, "该手机号未注册");
        if (!takeCode(phone, r.get("verification"))) return fail(FAIL, "验证码错误");
        user.password = r.get("password", "");
        return ok(o("optStatus", 1, "optMsg", "密码已重置"));
    }

    /** Change phone (BindNewPhoneActivity, BindPhoneResponseBean): a phone no other account has, its code and a password. */
    private String changePhone(Req r, User u) {
        if (u == null) return needLogin();
        String phone = r.get("telephone", "");
        User other = s.userByPhone(phone, false);
        if (other != null && other != u) return fail(FAIL, "该手机号已绑定其他账号");
        if (!takeCode(phone, r.get("verification"))) return fail(FAIL, "验证码错误");
        u.phone = phone;
        u.password = r.get("password", u.password);
        return envelope(OK, "绑定成功", o("telephone", phone, "is_first_login", false));
    }

    /** Bind a phone to an account that has none (BindPhoneActivity, LoginResponseBean); 4005 when the phone has an account already. */
    private String bindPhone(Req r, User u) {
        User user = u;
        for (User v : s.users.values()) if (String.valueOf(v.uid).equals(r.get("uid"))) user = v;
        if (user == null) return needLogin();
        String phone = r.get("telephone", "");
        User other = s.userByPhone(phone, false);
        if (other != null && other != user) return fail(4005, "该手机号已绑定其他账号");
        if (!takeCode(phone, r.get("verification"))) return fail(FAIL, "验证码错误");
        user.phone = phone;
        user.password = r.get("password", user.password);
        return ok(s.account(user));
    }

    // ------------------------------------------------------------- the picture captcha

    private static final String[] DIGITS = { // 3x5 dots a digit, a row a group of three
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The picture of a new code for this key (the key the app made, the code the user reads and types). */
    static byte[] captcha(Store s, String key) {
        String code;
        do { // each picture shows a code other than the last one's
            code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
        } while (code.equals(s.lastCaptcha));
        s.captchas.put(key, code);
        s.lastCaptcha = code;
        int scale = 4, w = (code.length() * 4 + 1) * scale, h = 7 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int cx = x / scale, cy = y / scale - 1, d = (cx - 1) / 4, dx = (cx - 1) % 4;
                boolean dot = cx >= 1 && d < code.length() && dx < 3 && cy >= 0 && cy < 5
                        && DIGITS[code.charAt(d) - '0'].charAt(cy * 3 + dx) == '1';
                raw.write(dot ? 0x33 : 0xEE);
                raw.write(dot ? 0x33 : 0xEE);
                raw.write(dot ? 0x99 : 0xEE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(z)) {
            raw.writeTo(out);
        } catch (java.io.IOException ignored) {
            // in memory
        }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array(), 0, 4);
        png.write(t, 0, 4);
        png.write(body, 0, body.length);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------- Me tab

    /** The Me tab's figures (MineDataBean): each part a sub-envelope, computed from the user's state. */
    private String myPage(Req r, User u) {
        if (u == null) return needLogin();
        int unpaid = 0;
        for (JsonObject order : u.orders.values()) if (!"1".equals(order.get("pay_status").getAsString())) unpaid++;
        int unread = 0;
        for (JsonObject m : messages(u)) if (!isRead(u, m)) unread++;
        int tasks = 0;
        for (JsonElement t : data.getAsJsonArray("tasks")) if (!taskDone(u, t.getAsString())) tasks++;
        // not a member (status 0) until BuyRoutes, which holds the VIP orders, finds one paid
        JsonObject member = s.account(u);
        member.addProperty("status", 0);
        member.addProperty("receive_num", "0");
        member.addProperty("is_guider", 0);
        // the coupons (coupon_info, charge_info's coupon_can_use_num) and the VIP ad (member_vip_ad) are added by BuyRoutes, which holds them
        return ok(o("member_info", sub(member),
                "waitpay_info", sub(o("not_pay_num", String.valueOf(unpaid), "order", new JsonArray())),
                "course_waitpay_info", sub(o("not_pay_num", String.valueOf(e.course.unpaid(u)), "order", new JsonArray())),
                "shoppingcart_info", sub(new com.google.gson.JsonPrimitive(String.valueOf(u.cart.size()))),
                "user_msg_count", o("result", o("all", o("no_read_count", unread))),
                "charge_info", sub(o("purse", o("money", u.money), "dis", o("description", ""), "purse_recharge", new JsonArray())),
                "task_info", o("result", o("task_num", String.valueOf(tasks)))));
    }

    /** The tasks of the task page: set an avatar, bind a phone, write a comment. */
    private boolean taskDone(User u, String task) {
        switch (task) {
            case "avatar":
                return u.avatar != null && u.avatar.contains("/uploads/");
            case "phone":
                return !u.phone.isEmpty();
            default:
                for (JsonObject c : s.comments) if (str(c, "user_id").equals(String.valueOf(u.uid))) return true;
                return false;
        }
    }

    // ------------------------------------------------------------- messages

    /** The message groups as the message center names them (MsgListAdapter). */
    private static final String[] GROUPS = {"", "系统消息", "活动优惠", "订单消息", "互动消息", "任务消息"};

    /** The user's messages (MessageNewBean): notices (group 1), orders (3), replies to and likes on their comments (4). */
    private List<JsonObject> messages(User u) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : u.messages) {
            all.add(message("order" + str(m, "id"), 3, str(m, "name"), str(m, "name"), str(m, "create_time"), "1", str(m, "link"))); // its order's page
        }
        String me = String.valueOf(u.uid);
        for (JsonObject c : s.comments) {
            JsonObject parent = comment(str(c, "reply_comment_id"));
            if (parent != null && str(parent, "user_id").equals(me) && !str(c, "user_id").equals(me)) {
                all.add(message("reply" + str(c, "id"), 4, str(c, "nickname") + "回复了你的评论", str(c, "content"), str(c, "cdate"), "0", ""));
            }
        }
        for (User v : s.users.values()) {
            if (v == u) continue;
            for (String id : v.upvotes) {
                JsonObject c = comment(id);
                if (c != null && str(c, "user_id").equals(me)) {
                    all.add(message("like" + v.uid + "_" + id, 4, v.nickName + "赞了你的评论", str(c, "content"), str(c, "cdate"), "0", ""));
                }
            }
        }
        for (JsonElement n : data.getAsJsonArray("notices")) {
            JsonObject x = n.getAsJsonObject();
            all.add(message("notice" + str(x, "id"), 1, str(x, "title"), str(x, "content"), str(x, "time"), "1", str(x, "url")));
        }
        return all;
    }

    private static JsonObject message(String id, int group, String title, String content, String time, String jumpType, String jumpStr) {
        return o("id", id, "title", title, "content", content, "time", time, "format_date", time, "msg_type", 2, "msg_group_id", group,
                "jump_type", jumpType, "jump_str", jumpStr, "no_read_count", "0", "activity_status", "1");
    }

    private boolean isRead(User u, JsonObject m) {
        return readMessages.getOrDefault(u.uid, new HashSet<>()).contains(str(m, "id"));
    }

    /** The message center (MessageCenterBean): one entry a group that has messages, with its latest and its unread count. */
    private String messageCenter(Req r, User u) {
        if (u == null) return needLogin();
        JsonArray items = new JsonArray();
        List<JsonObject> all = messages(u);
        for (int g = 1; g < GROUPS.length; g++) {
            JsonObject latest = null;
            int unread = 0;
            for (JsonObject m : all) {
                if (m.get("msg_group_id").getAsInt() != g) continue;
                if (latest == null) latest = m;
                if (!isRead(u, m)) unread++;
            }
            if (latest == null) continue;
            JsonObject entry = message("group" + g, g, GROUPS[g], str(latest, "title"), str(latest, "time"), "0", "");
            entry.addProperty("msg_type", 1);
            entry.addProperty("no_read_count", String.valueOf(unread));
            items.add(entry);
        }
        return ok(o("message_center", sub(o("msg_count", String.valueOf(items.size()), "items", items))));
    }

    /** One group's messages (MessageCenterListBean), paged. */
    private String messageList(Req r, User u) {
        if (u == null) return needLogin();
        int g = r.getInt("msg_group_id", 0);
        JsonArray items = new JsonArray();
        for (JsonObject m : messages(u)) {
            if (m.get("msg_group_id").getAsInt() != g) continue;
            JsonObject x = m.deepCopy();
            x.addProperty("no_read_count", isRead(u, m) ? "0" : "1");
            items.add(x);
        }
        return ok(o("message_list", sub(o("items", slice(r, items), "msg_group_name", g > 0 && g < GROUPS.length ? GROUPS[g] : ""))));
    }

    /** Marks read: everything (is_all 1), a group (2) or one message (0). */
    private String messagesRead(Req r, User u) {
        if (u == null) return needLogin();
        Set<String> read = readMessages.computeIfAbsent(u.uid, k -> new HashSet<>());
        String all = r.get("is_all", "0");
        int g = r.getInt("msg_group_id", 0);
        for (JsonObject m : messages(u)) {
            if (all.equals("1") || (all.equals("2") && m.get("msg_group_id").getAsInt() == g) || str(m, "id").equals(r.get("msg_id"))) read.add(str(m, "id"));
        }
        return ok(o("update_is_read", sub(JsonNull.INSTANCE)));
    }

    // ------------------------------------------------------------- my comments and likes

    private JsonObject comment(String id) {
        for (JsonObject c : s.comments) if (str(c, "id").equals(id)) return c;
        return null;
    }

    /** The comment a reply belongs to at the top of its thread. */
    private JsonObject root(JsonObject c) {
        JsonObject parent = comment(str(c, "reply_comment_id"));
        return parent == null ? c : root(parent);
    }

    /**
     * A comment as the comment lists read it (FmCommentItemBean and CommentListBean items):
     * the object commented on as main_obj_* and subject, the comment replied to as obj_*.
     */
    private JsonObject item(JsonObject c, User u) {
        JsonObject x = c.deepCopy();
        JsonObject root = root(c), parent = comment(str(c, "reply_comment_id"));
        boolean liked = u != null && u.upvotes.contains(str(c, "id"));
        x.add("headerimg", c.get("headimg"));
        x.addProperty("is_upvote", liked ? 1 : 0);
        x.addProperty("has_click", liked ? "1" : "0");
        x.addProperty("main_obj_type_id", str(root, "obj_type_id"));
        x.addProperty("main_obj_title", str(root, "obj_title"));
        x.addProperty("obj_title", parent == null ? str(c, "obj_title") : str(parent, "content"));
        x.addProperty("obj_nickname", parent == null ? "" : str(parent, "nickname"));
        x.add("subject", o("obj_id", str(root, "obj_id"), "obj_title", str(root, "obj_title"), "url", ""));
        JsonArray replys = new JsonArray();
        for (JsonObject reply : s.comments) if (str(reply, "reply_comment_id").equals(str(c, "id"))) replys.add(reply);
        x.add("replys", replys);
        return x;
    }

    /** Comments written by the user (from_me) or replies to the user's comments (to_me), on one kind of object. */
    private String myComments(Req r, User u, boolean fromMe) {
        if (u == null) return needLogin();
        String me = String.valueOf(u.uid), type = r.get("obj_type_id", "");
        JsonArray items = new JsonArray();
        for (JsonObject c : s.comments) {
            JsonObject parent = comment(str(c, "reply_comment_id"));
            boolean mine = fromMe ? str(c, "user_id").equals(me)
                    : parent != null && str(parent, "user_id").equals(me) && !str(c, "user_id").equals(me);
            if (mine && (type.isEmpty() || str(root(c), "obj_type_id").equals(type))) items.add(item(c, u));
        }
        return ok(o("items", slice(r, items), "pagination", page(r, items.size()), "comment_count", String.valueOf(items.size()),
                "all_comment_count", String.valueOf(items.size())));
    }

    /** Likes given by the user (from_me) or on the user's comments (to_me): audios (obj_type_id 1) or comments (5). */
    private String myLikes(Req r, User u, boolean fromMe) {
        if (u == null) return needLogin();
        String me = String.valueOf(u.uid), type = r.get("obj_type_id", "5");
        JsonArray items = new JsonArray();
        for (User v : s.users.values()) {
            if (fromMe != (v == u)) continue;
            for (String id : v.upvotes) {
                JsonObject c = comment(id);
                JsonObject audio = c == null && id.matches("\\d+") ? s.audio(Integer.parseInt(id)) : null;
                if (type.equals("5") && c != null && (fromMe || str(c, "user_id").equals(me))) {
                    JsonObject x = item(c, u);
                    x.addProperty("obj_type_id", "5");
                    x.addProperty("nickname", v.nickName);
                    x.addProperty("headerimg", v.avatar);
                    x.addProperty("obj_nickname", str(c, "nickname"));
                    x.addProperty("obj_title", str(c, "content"));
                    items.add(x);
                } else if (type.equals("1") && audio != null && fromMe) {
                    items.add(o("id", "vote" + id, "obj_type_id", "1", "obj_id", id, "nickname", v.nickName, "headerimg", v.avatar,
                            "main_obj", audio, "main_obj_type_id", "1", "main_obj_title", str(audio, "title"), "upvote_cnt", "0", "is_upvote", 1,
                            "subject", o("obj_id", id, "obj_title", str(audio, "title"), "url", "")));
                }
            }
        }
        return ok(o("items", slice(r, items), "pagination", page(r, items.size())));
    }

    /** Deletes the user's own comments (ids comma-separated) and the replies to them. */
    private String deleteComment(User u, String ids) {
        if (u == null) return needLogin();
        for (String id : ids.split(",")) {
            JsonObject c = comment(id.trim());
            if (c == null || !str(c, "user_id").equals(String.valueOf(u.uid))) return fail(FAIL, "评论不存在");
            s.comments.removeIf(x -> x == c || root(x) == c);
        }
        return envelope(OK, "删除成功", JsonNull.INSTANCE);
    }
}
