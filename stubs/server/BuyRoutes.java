/*
 * Stand-in backend (not part of the app): the endpoints of buying: orders, coupons, wallet, recharge, VIP and red packets, computed from the
 * request, the data set (data/buy.json) and the in-memory state (Store, and each buyer's coupons, wallet log, recharges and VIP orders kept
 * here). Nothing is paid by itself: an order settles only at a price of 0 or from a wallet balance a test has set; recharges and
 * payments through WeChat or Alipay stay unpaid, as no payment provider answers. Registered by Endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import server.StandInServer.Req;
import server.Store.User;

import static server.Endpoints.*;

class BuyRoutes {

    private final Endpoints e;
    private final Store s;
    private final JsonObject data;
    private final Map<Integer, Buyer> buyers = new LinkedHashMap<>();

    /** What a user holds besides Store's orders: coupons by id, the wallet log, recharge and VIP orders by trade number. */
    private static class Buyer {
        final Map<String, JsonObject> coupons = new LinkedHashMap<>();
        final List<JsonObject> logs = new ArrayList<>();
        final Map<String, JsonObject> recharges = new LinkedHashMap<>();
        final Map<String, JsonObject> vipOrders = new LinkedHashMap<>();
    }

    BuyRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        data = s.load("buy.json").getAsJsonObject();
        e.routes.put("coupon/", this::exchange);
        e.routes.put("order/getCoupons", (r, u) -> u == null ? needLogin() : ok(coupons(u, -1)));
        e.routes.put("order/useCoupon", (r, u) -> u == null ? needLogin() : ok(coupons(u, parse(r.get("price"), 0))));
        e.routes.put("order/created_order/v8", this::createOrder);
        e.routes.put("order/get_order_info", (r, u) -> paidOrFail(findOrder(r.get("out_trade_no", ""))));
        e.routes.put("order/get_user_order_v3", this::orderList);
        e.routes.put("order/get_order_detail_v2", this::orderDetail);
        e.routes.put("purse/user", this::purse);
        e.routes.put("purse/recharge/data", this::rechargeData);
        e.routes.put("purse/recharge/add", this::rechargeAdd);
        e.routes.put("purse/recharge/logs", (r, u) -> u == null ? needLogin() : ok(o("purses_logs", arrOf(buyer(u).logs))));
        e.routes.put("member_vip/member_product", (r, u) -> ok(o("product_list", vipProducts(r.get("is_combination")))));
        e.routes.put("member_vip/member_ad", (r, u) -> ok(o("ad_info", data.get("vip_ads"))));
        e.routes.put("member_vip_order/created_order/v1", this::vipOrder);
        e.routes.put("member_vip/member_order", (r, u) -> paidOrFail(findVipOrder(r.get("out_trade_no", ""))));
        e.routes.put("scenics/package", this::orderAreas);
        e.routes.put("scenics/package2", (r, u) -> goodList(r, u, pkgByNo(r.get("product_no", ""))));
        e.routes.put("scenics/package3", (r, u) -> goodList(r, u, pkg(2, r.get("country_id", ""))));
        e.routes.put("activity/code_red_pacet/info", this::redPacket);
        e.routes.put("app/red_packets", (r, u) -> ok(data.get("share_packet")));
        // the sales packages of the city or country a scenic list asks for, with the list itself
        BiFunction<Req, User, String> list = e.routes.get("scenic/list");
        if (list != null) e.routes.put("scenic/list", (r, u) -> withGoods(list.apply(r, u), r, u));
        // the user's coupons and the VIP ad, with the rest of the Me tab's figures
        BiFunction<Req, User, String> my = e.routes.get("page/my");
        if (my != null) e.routes.put("page/my", (r, u) -> withCoupons(my.apply(r, u), u));
    }

    private Buyer buyer(User u) {
        return buyers.computeIfAbsent(u.uid, k -> new Buyer());
    }

    private static String seconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private String tradeNo(String prefix) {
        return prefix + System.currentTimeMillis() + s.ids.incrementAndGet();
    }

    // ------------------------------------------------------------- coupons

    private JsonObject couponByCode(String code) {
        for (JsonElement c : data.getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return c.getAsJsonObject();
        }
        return null;
    }

    /** A good code adds its coupon once; any other code is refused. */
    private String exchange(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject c = couponByCode(r.get("code", ""));
        if (c == null) return fail(FAIL, "兑换码无效");
        Buyer b = buyer(u);
        String id = c.get("id").getAsString();
        if (b.coupons.containsKey(id)) return fail(FAIL, "兑换码已使用");
        JsonObject held = c.deepCopy();
        held.addProperty("used", false);
        b.coupons.put(id, held);
        return envelope(OK, "兑换成功", JsonNull.INSTANCE);
    }

    /**
     * The user's unused coupons (CouponListBean). For a price (0 or more) each is usable (status 1)
     * when the price reaches its minimum, else status 0 with the amount still missing.
     */
    private JsonObject coupons(User u, double price) {
        JsonArray list = new JsonArray();
        for (JsonObject c : buyer(u).coupons.values()) {
            if (c.get("used").getAsBoolean()) continue;
            double min = c.get("min_price").getAsDouble();
            boolean usable = price < 0 || price >= min;
            list.add(o("id", c.get("id").getAsInt(), "status", usable ? 1 : 0, "description", c.get("description"),
                    "discount", c.get("discount"), "need_more", usable ? "0.00" : Store.money(min - price),
                    "start_time", c.get("start_time"), "end_time", c.get("end_time")));
        }
        return o("coupon", list, "coupon_num", String.valueOf(list.size()));
    }

    /**
     * The Me tab's page (MineDataBean) with the user's unused coupons (coupon_info, charge_info's coupon_can_use_num), the VIP ad, and
     * the member state of the user's paid VIP orders (member_info).
     */
    private String withCoupons(String answer, User u) {
        JsonObject a = new com.google.gson.JsonParser().parse(answer).getAsJsonObject();
        if (u == null || !a.get("result").isJsonObject()) return answer;
        JsonObject mine = coupons(u, -1), result = a.getAsJsonObject("result");
        result.add("coupon_info", sub(mine));
        result.getAsJsonObject("charge_info").getAsJsonObject("result").addProperty("coupon_can_use_num", mine.getAsJsonArray("coupon").size());
        result.add("member_vip_ad", o("result", o("ad_info", data.get("vip_ads"))));
        member(u, result.getAsJsonObject("member_info").getAsJsonObject("result"));
        return a.toString();
    }

    /** A member once a VIP order is paid: status 1 until the days paid for (one order after another) have run out at end_time, then 2. */
    private void member(User u, JsonObject member) {
        long end = 0;
        for (JsonObject v : buyer(u).vipOrders.values()) {
            if (!"1".equals(v.get("pay_status").getAsString())) continue;
            end = Math.max(end, v.get("pay_time").getAsLong() * 1000) + v.get("days").getAsLong() * 86400000L;
        }
        if (end == 0) return;
        member.addProperty("status", end > System.currentTimeMillis() ? 1 : 2);
        member.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(end)));
    }

    /** The discount of the user's unused coupon for this price, 0 when there is none or the price is below its minimum. */
    private double discount(User u, String couponId, double price) {
        JsonObject c = couponId == null ? null : buyer(u).coupons.get(couponId);
        if (c == null || c.get("used").getAsBoolean() || price < c.get("min_price").getAsDouble()) return 0;
        return Math.min(price, c.get("discount").getAsDouble());
    }

    // ------------------------------------------------------------- orders

    private JsonObject pkg(int type, String objId) {
        for (JsonElement p : data.getAsJsonArray("packages")) {
            JsonObject pk = p.getAsJsonObject();
            if (pk.get("obj_type").getAsInt() == type && pk.get("obj_id").getAsString().equals(objId)) return pk;
        }
        return null;
    }

    private JsonObject pkgByNo(String productNo) {
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("product_no").getAsString().equals(productNo)) return p.getAsJsonObject();
        }
        return null;
    }

    /** One item of an order (OrderDetailObjInfosBean): a scenic area, or a package under its own name and picture. */
    private JsonObject item(JsonObject sc, JsonObject pk) {
        if (pk != null) {
            JsonObject country = s.country(pk.get("country_id").getAsString());
            JsonObject city = s.city(pk.get("city_id").getAsString());
            return o("obj_id", pk.get("obj_id").getAsInt(), "obj_type", pk.get("obj_type").getAsString(), "name", pk.get("product_name"),
                    "country_name", country.get("name"), "city_name", city == null ? "" : city.get("name"), "price", pk.get("price"),
                    "intro_pic_id", pk.get("pic_url"), "product_no", pk.get("product_no"), "is_museum_online", "0", "is_guider_available", "0", "map_type", 0);
        }
        JsonObject city = s.city(sc.get("city_id").getAsString());
        return o("obj_id", sc.get("id").getAsInt(), "obj_type", "1", "name", sc.get("name"), "country_name", s.country(city.get("pid").getAsString()).get("name"),
                "city_name", city.get("name"), "price", Store.sellPrice(sc), "intro_pic_id", sc.get("intro_pic_id"),
                "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online").getAsString() : "0", "is_guider_available", "0",
                "map_type", sc.has("map_type") ? sc.get("map_type").getAsInt() : 0);
    }

    /** The scenic areas an item unlocks. */
    private List<String> areas(JsonObject item) {
        List<String> ids = new ArrayList<>();
        JsonObject pk = item.has("product_no") ? pkgByNo(item.get("product_no").getAsString()) : null;
        if (pk == null) ids.add(item.get("obj_id").getAsString());
        else for (JsonElement id : pk.getAsJsonArray("scenics")) ids.add(id.getAsString());
        return ids;
    }

    /**
     * Creates an order of the comma list of areas sent, or of one package (obj_type 2 by country id,
     * 3 by product_no), with the coupon sent if its rule allows; or pays again the unpaid order
     * whose out_trade_no is sent. A price of 0, or the wallet (pay_type 3) with enough balance,
     * settles it; any other way of paying leaves it unpaid.
     */
    private String createOrder(Req r, User u) {
        if (u == null) return needLogin();
        String no = r.get("out_trade_no", "");
        JsonObject order = u.orders.get(no);
        if (order == null) {
            int type = r.getInt("obj_type", 1);
            JsonArray items = new JsonArray();
            if (type == 2 || type == 3) {
                JsonObject pk = type == 3 ? pkgByNo(r.get("product_no", "")) : pkg(2, r.get("obj_id", ""));
                if (pk != null) items.add(item(null, pk));
            } else {
                for (String id : r.get("obj_id", "").split(",")) {
                    JsonObject sc = id.trim().matches("\\d+") ? s.scenic(Integer.parseInt(id.trim())) : null;
                    if (sc == null) return fail(FAIL, "商品不存在");
                    items.add(item(sc, null));
                }
            }
            if (items.size() == 0) return fail(FAIL, "商品不存在");
            double price = 0;
            List<String> names = new ArrayList<>();
            for (JsonElement it : items) {
                boolean paid = true;
                for (String area : areas(it.getAsJsonObject())) paid &= s.hasPaid(u, area);
                if (paid) return fail(507, "已购买");
                price += it.getAsJsonObject().get("price").getAsDouble();
                names.add(it.getAsJsonObject().get("name").getAsString());
            }
            String couponId = r.get("coupon_id");
            double discount = discount(u, couponId, price);
            JsonObject first = items.get(0).getAsJsonObject();
            order = o("id", s.ids.incrementAndGet(), "out_trade_no", tradeNo("SM"), "obj_id", first.get("obj_id").getAsString(),
                    "obj_type", String.valueOf(type), "product_no", first.has("product_no") ? first.get("product_no") : "",
                    "obj_names", String.join("、", names), "type", "1", "price", price, "discount", discount,
                    "should_pay", price - discount, "coupon_id", discount > 0 ? couponId : "", "pay_status", "0",
                    "create_time", seconds(), "telephone", r.get("telephone", u.phone), "obj_infos", items);
            JsonArray info = new JsonArray(); // the list rows (ScenicBean): an area with its own fields, a package under its name
            for (JsonElement it : items) {
                JsonObject i = it.getAsJsonObject();
                JsonObject sc = i.has("product_no") ? null : s.scenic(i.get("obj_id").getAsInt());
                info.add(sc != null ? e.brief(sc, u) : o("id", i.get("obj_id"), "name", i.get("name"), "intro_pic_id", i.get("intro_pic_id")));
            }
            order.add("obj_info", info);
        } else if ("1".equals(order.get("pay_status").getAsString())) {
            return fail(507, "已购买");
        }
        if (!settle(u, order, r.getInt("pay_type", 1))) return fail(FAIL, "余额不足");
        u.orders.put(order.get("out_trade_no").getAsString(), order);
        return ok(prepay(order));
    }

    /** The answer to an order (WeixinResponse): no payment provider, so the prepay fields are empty. */
    private static JsonObject prepay(JsonObject order) {
        return o("out_trade_no", order.get("out_trade_no"), "order_id", order.get("id").getAsString(), "appid", "", "partnerid", "",
                "prepayid", "", "noncestr", "", "timestamp", "", "package", "", "sign", "");
    }

    /** Settles an order that costs nothing or is paid from the wallet; false when the wallet is short. Others stay unpaid. */
    private boolean settle(User u, JsonObject order, int payType) {
        double due = order.get("should_pay").getAsDouble();
        if (due > 0 && payType != 3) return true;
        if (due > u.money) return false;
        u.money -= due;
        order.addProperty("pay_status", "1");
        order.addProperty("pay_time", seconds());
        order.addProperty("is_expire", "0");
        order.addProperty("valid_end_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 365L * 86400000L)));
        if (order.has("obj_infos")) {
            for (JsonElement it : order.getAsJsonArray("obj_infos")) u.paidScenics.addAll(areas(it.getAsJsonObject()));
            JsonObject c = buyer(u).coupons.get(order.get("coupon_id").getAsString());
            if (c != null) c.addProperty("used", true);
        }
        String name = goods(order);
        if (due > 0) buyer(u).logs.add(0, o("note", "购买：" + name, "create_time", now(), "action", "2", "money", Store.money(due)));
        u.messages.add(0, o("id", String.valueOf(s.ids.incrementAndGet()), "name", "购买成功：" + name,
                "main_pic", order.has("obj_info") ? order.getAsJsonArray("obj_info").get(0).getAsJsonObject().get("intro_pic_id") : "",
                "create_time", now(), "link", s.base + "files/order_paid.html?no=" + order.get("out_trade_no").getAsString()));
        return true;
    }

    private static String goods(JsonObject order) {
        return order.has("obj_names") ? order.get("obj_names").getAsString() : order.get("member_name").getAsString();
    }

    /** The page a purchase message links to (order_paid.html?no=) with that order's goods, price and time; null for no such order. */
    byte[] orderPage(byte[] page, String no) {
        JsonObject order = findOrder(no) != null ? findOrder(no) : findVipOrder(no);
        if (order == null) return null;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(order.get("create_time").getAsLong() * 1000));
        return new String(page, StandardCharsets.UTF_8).replace("{goods}", goods(order)).replace("{no}", no)
                .replace("{price}", Store.money(order.get("should_pay").getAsDouble())).replace("{time}", time).getBytes(StandardCharsets.UTF_8);
    }

    /** The red-packet offer's page (share_packet.html?share_uid=) with the offer's msg and the sharing user's name; null for no such user. */
    byte[] packetPage(byte[] page, String uid) {
        for (User u : s.users.values()) {
            if (String.valueOf(u.uid).equals(uid)) return new String(page, StandardCharsets.UTF_8)
                    .replace("{msg}", data.getAsJsonObject("share_packet").get("msg").getAsString()).replace("{user}", u.nickName).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** An order of any user by its trade number (the payment check sends no token). */
    private JsonObject findOrder(String no) {
        for (User u : s.users.values()) if (u.orders.containsKey(no)) return u.orders.get(no);
        return null;
    }

    private static String paidOrFail(JsonObject order) {
        if (order == null) return fail(FAIL, "订单不存在");
        return "1".equals(order.get("pay_status").getAsString()) ? ok(o("out_trade_no", order.get("out_trade_no"), "pay_status", "1")) : fail(FAIL, "订单未支付");
    }

    private String orderList(Req r, User u) {
        if (u == null) return needLogin();
        String status = r.get("status", r.get("pay_status", "-1"));
        List<JsonObject> all = new ArrayList<>(u.orders.values());
        java.util.Collections.reverse(all); // newest first
        JsonArray list = new JsonArray();
        int notPaid = 0;
        for (JsonObject order : all) {
            if ("0".equals(order.get("pay_status").getAsString())) notPaid++;
            if (status.equals("-1") || status.equals(order.get("pay_status").getAsString())) list.add(order);
        }
        return ok(o("order", slice(r, list), "not_pay_num", String.valueOf(notPaid), "pagination", page(r, list.size())));
    }

    private String orderDetail(Req r, User u) {
        if (u == null) return needLogin();
        for (JsonObject order : u.orders.values()) {
            if (order.get("id").getAsString().equals(r.get("order_id", "")) || order.get("out_trade_no").getAsString().equals(r.get("out_trade_no", ""))) {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"out_trade_no", "telephone", "pay_status", "create_time", "price", "discount", "should_pay",
                        "valid_end_date", "is_expire", "obj_infos"}) {
                    if (order.has(k)) d.add(k, order.get(k));
                }
                d.addProperty("order_id", order.get("id").getAsString());
                return ok(o("order", d));
            }
        }
        return fail(FAIL, "订单不存在");
    }

    /** The areas of a package order (OrderCityBean): each area, the areas by city, and the countries. */
    private String orderAreas(Req r, User u) {
        if (u == null) return needLogin();
        JsonArray scenics = new JsonArray(), citys = new JsonArray(), countrys = new JsonArray();
        String cityId = r.get("city_id", "");
        for (JsonObject order : u.orders.values()) {
            if (!order.get("id").getAsString().equals(r.get("order_id", "")) || r.getInt("page", 1) > 1) continue;
            for (JsonElement it : order.getAsJsonArray("obj_infos")) {
                for (String id : areas(it.getAsJsonObject())) {
                    JsonObject sc = s.scenic(Integer.parseInt(id));
                    JsonObject city = s.city(sc.get("city_id").getAsString());
                    if (!cityId.isEmpty() && !cityId.equals("0") && !cityId.equals(city.get("id").getAsString())) continue;
                    scenics.add(e.brief(sc, u));
                    if (!citys.contains(city)) citys.add(city);
                    JsonObject country = s.country(city.get("pid").getAsString());
                    JsonObject row = o("id", country.get("id"), "name", country.get("name"), "intro_pic_id", s.base + "files/country_" + country.get("id").getAsString() + ".png");
                    if (!countrys.contains(row)) countrys.add(row);
                }
            }
        }
        return ok(o("single_package", o("scenics", scenics), "city_package", o("scenics", scenics, "citys", citys),
                "country_package", o("countrys", countrys)));
    }

    // ------------------------------------------------------------- sales packages

    /** A package as the app lists it (SalesPackage), with has_pay for this user. */
    private JsonObject salesPackage(JsonObject pk, User u) {
        JsonObject p = pk.deepCopy();
        boolean paid = true;
        for (JsonElement id : pk.getAsJsonArray("scenics")) paid &= s.hasPaid(u, id.getAsString());
        p.remove("scenics");
        p.addProperty("has_pay", paid ? 1 : 0);
        return p;
    }

    /** The packages whose name or description holds the keyword, as a search finds them (SalesPackage). */
    JsonArray search(String kw, User u) {
        JsonArray found = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("packages")) {
            JsonObject pk = p.getAsJsonObject();
            if (!kw.isEmpty() && (pk.get("product_name").getAsString().contains(kw) || pk.get("description").getAsString().contains(kw))) found.add(salesPackage(pk, u));
        }
        return found;
    }

    /** The areas of one package with its goods_info (GoodList). */
    private String goodList(Req r, User u, JsonObject pk) {
        if (pk == null) return fail(FAIL, "商品不存在");
        JsonArray items = new JsonArray();
        for (JsonElement id : pk.getAsJsonArray("scenics")) items.add(e.brief(s.scenic(id.getAsInt()), u));
        // GoodList reads its fields beside errorCode, not under "result"
        JsonObject a = o("errorCode", OK, "errorMsg", "", "items", slice(r, items), "pagination", page(r, items.size()),
                "goods_info", o("price", pk.get("price"), "sell_price", pk.get("price"), "product_no", pk.get("product_no"),
                "has_pay", salesPackage(pk, u).get("has_pay")));
        return a.toString();
    }

    private String withGoods(String answer, Req r, User u) {
        JsonObject a = new com.google.gson.JsonParser().parse(answer).getAsJsonObject();
        if (!a.get("result").isJsonObject()) return answer;
        JsonArray city = new JsonArray(), country = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("packages")) {
            JsonObject pk = p.getAsJsonObject();
            if (pk.get("obj_type").getAsInt() == 3 && pk.get("city_id").getAsString().equals(r.get("city_id", ""))) city.add(salesPackage(pk, u));
            if (pk.get("obj_type").getAsInt() == 2 && pk.get("country_id").getAsString().equals(r.get("country_id", ""))) country.add(salesPackage(pk, u));
        }
        a.getAsJsonObject("result").add("goods", o("city_package", city, "country_package", country));
        return a.toString();
    }

    // ------------------------------------------------------------- wallet and recharge

    private JsonObject maxRecharge() {
        JsonObject max = null;
        for (JsonElement t : data.getAsJsonArray("recharge")) {
            if (max == null || t.getAsJsonObject().get("money").getAsDouble() > max.get("money").getAsDouble()) max = t.getAsJsonObject();
        }
        return max;
    }

    /** The wallet (PurseBean): the balance, what paid recharges brought in (none settle here), and the best recharge offer. */
    private String purse(Req r, User u) {
        if (u == null) return needLogin();
        double recharged = 0, given = 0;
        for (JsonObject t : buyer(u).recharges.values()) {
            if ("1".equals(t.get("pay_status").getAsString())) {
                recharged += t.get("price").getAsDouble();
                given += t.get("donate_money").getAsDouble();
            }
        }
        JsonObject max = maxRecharge();
        return ok(o("uid", String.valueOf(u.uid), "money", u.money, "recharge_money", recharged, "give_money", given,
                "has_rechare", recharged > 0 ? "1" : "0", "share_money", 0, "invite_money", 0,
                "max_purse_recharge", o("excharge", max.get("money"), "give", max.get("donate_money").getAsDouble())));
    }

    private String rechargeData(Req r, User u) {
        if (u == null) return needLogin();
        int usable = coupons(u, -1).getAsJsonArray("coupon").size();
        return ok(o("purse", o("money", u.money), "dis", o("description", data.get("recharge_description")),
                "coupon_can_use_num", usable, "purse_recharge", data.get("recharge")));
    }

    /** A recharge is an order like any other: it waits for a payment provider that never answers, so the balance stays. */
    private String rechargeAdd(Req r, User u) {
        if (u == null) return needLogin();
        double amount = parse(r.get("price"), 0);
        JsonObject tile = null;
        for (JsonElement t : data.getAsJsonArray("recharge")) if (t.getAsJsonObject().get("money").getAsDouble() == amount) tile = t.getAsJsonObject();
        if (amount <= 0) return fail(FAIL, "充值金额有误");
        JsonObject order = o("id", s.ids.incrementAndGet(), "out_trade_no", tradeNo("CZ"), "price", amount,
                "donate_money", tile == null ? "0" : tile.get("donate_money").getAsString(), "pay_type", r.get("pay_type", "1"),
                "pay_status", "0", "create_time", seconds());
        buyer(u).recharges.put(order.get("out_trade_no").getAsString(), order);
        return ok(prepay(order));
    }

    // ------------------------------------------------------------- VIP

    private JsonArray vipProducts(String combination) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("vip_products")) {
            JsonObject v = p.getAsJsonObject();
            if (combination == null || combination.equals(v.get("is_combination").getAsString())) list.add(v);
        }
        return list;
    }

    private String vipOrder(Req r, User u) {
        if (u == null) return needLogin();
        JsonObject product = null;
        for (JsonElement p : vipProducts(null)) {
            if (p.getAsJsonObject().get("id").getAsString().equals(r.get("obj_id", ""))
                    || p.getAsJsonObject().get("product_no").getAsString().equals(r.get("product_no", ""))) product = p.getAsJsonObject();
        }
        if (product == null) return fail(FAIL, "商品不存在");
        JsonObject order = buyer(u).vipOrders.get(r.get("out_trade_no", ""));
        if (order == null) {
            double price = product.get("sell_price").getAsDouble();
            order = o("id", s.ids.incrementAndGet(), "out_trade_no", tradeNo("VIP"), "member_name", product.get("member_name"),
                    "product_no", product.get("product_no"), "days", product.get("days"), "price", price, "should_pay", price,
                    "pay_status", "0", "create_time", seconds(), "telephone", u.phone);
        }
        if (!settle(u, order, r.getInt("pay_type", 1))) return fail(FAIL, "余额不足");
        buyer(u).vipOrders.put(order.get("out_trade_no").getAsString(), order);
        return ok(prepay(order));
    }

    private JsonObject findVipOrder(String no) {
        for (Buyer b : buyers.values()) if (b.vipOrders.containsKey(no)) return b.vipOrders.get(no);
        return null;
    }

    // ------------------------------------------------------------- red packets

    /** The first red packet whose code the user has not exchanged yet (RedPacketResponse), or none. */
    private String redPacket(Req r, User u) {
        if (u == null) return needLogin();
        for (JsonElement p : data.getAsJsonArray("red_packets")) {
            JsonObject c = couponByCode(p.getAsJsonObject().get("code").getAsString());
            if (!buyer(u).coupons.containsKey(c.get("id").getAsString())) return ok(p);
        }
        return ok(JsonNull.INSTANCE);
    }
}
