// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): the 24-hour couple
// contest. The two people of a finished order (publisher and courier) may enter it within 24
// hours with a photo and a declaration, collect likes, and take one shop coupon each.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Contest extends Base {

    private static final long DAY = 24L * 3600 * 1000;

    Contest(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute/decide_seniority": return myOrders(q);
            case "distribute/activity_details": return details(q);
            case "distribute/get_competition": return join(q);
            case "distribute/contest_list": return entries(q);
            case "distribute/give_thumbs": return like(q);
            case "distribute/get_exchange": return coupon(q);
            default: return null;
        }
    }

    private boolean party(JSONObject o, String uid) {
        return o != null && !uid.isEmpty() && (uid.equals(o.optString("pd_user")) || uid.equals(o.optString("taker")));
    }

    private boolean finished(JSONObject o) {
        return o != null && in(o.optString("st"), "done", "rated") && !o.optString("taker").isEmpty();
    }

    private boolean inTime(JSONObject o) {
        return System.currentTimeMillis() - millis(o.optString("end_time")) <= DAY;
    }

    private String avatar(String uid) {
        JSONObject u = st.user(uid);
        return u == null ? "" : u.optString("avatar");
    }

    /** is_taking: 0 too late to enter, 1 may enter, 2 entered. */
    private Object myOrders(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject o : st.orders.values()) {
            if (!finished(o) || !party(o, q.s("user_id"))) continue;
            JSONObject e = st.entries.get(o.optString("id"));
            JSONObject r = obj("dis_id", o.optString("id"), "pd_url", avatar(o.optString("pd_user")), "qd_url", avatar(o.optString("taker")),
                    "is_taking", e != null ? 2 : inTime(o) ? 1 : 0);
            if (e != null) put(r, "competition_number", e.optString("competition_number"));
            a.put(r);
        }
        q.message = "获取成功";
        return obj("status", 1, "list", obj("orders", a));
    }

    private List<JSONObject> ranked() {
        List<JSONObject> l = new ArrayList<>(st.entries.values());
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.optInt("laud") - a.optInt("laud");
                return c != 0 ? c : a.optInt("competition_number") - b.optInt("competition_number");
            }
        });
        return l;
    }

    private JSONObject shop(String id) {
        return st.find(st.seed.optJSONObject("contest").optJSONArray("shops"), "shop_id", id);
    }

    private Object details(Req q) {
        JSONObject o = st.orders.get(q.s("id"));
        String uid = q.s("user_id");
        if (!finished(o) || !party(o, uid)) return fail(q, "订单不能参加活动");
        JSONObject e = st.entries.get(o.optString("id"));
        JSONObject pd = st.user(o.optString("pd_user")), qd = st.user(o.optString("taker"));
        JSONArray shops = new JSONArray();
        for (JSONObject s : list(st.seed.optJSONObject("contest").optJSONArray("shops"))) {
            shops.put(obj("shop_id", s.optString("shop_id"), "shop_name", s.optString("shop_name"), "shop_url", st.url(s.optString("shop_url"))));
        }
        JSONObject r = obj("order_status", e == null ? 0 : 1, "pd_url", avatar(o.optString("pd_user")), "qd_url", avatar(o.optString("taker")),
                "pd_name", st.name(pd), "qd_name", st.name(qd), "content", st.seed.optJSONObject("contest").optString("content"), "shops", shops);
        if (e != null) {
            put(r, "our_declaration", e.optString("our_declaration"));
            put(r, "group_photo", e.optString("group_photo"));
            put(r, "competition_number", e.optString("competition_number"));
            put(r, "rownum", String.valueOf(ranked().indexOf(e) + 1));
            JSONObject c = e.optJSONObject("coupons") == null ? null : e.optJSONObject("coupons").optJSONObject(uid);
            put(r, "voucher", c != null ? c : obj("coupon", null));
        }
        q.message = "获取成功";
        return obj("status", 1, "list", r);
    }

    private Object join(Req q) throws Exception {
        JSONObject o = st.orders.get(q.s("id"));
        String msg = !finished(o) || !party(o, q.s("user_id")) ? "订单不能参加活动" : st.entries.containsKey(o.optString("id")) ? "已参赛"
                : !inTime(o) ? "已超过24小时，不能参赛" : !q.has("group_photo") || !q.has("our_declaration") ? "请上传合照并填写宣言" : null;
        if (msg != null) return wrap(q, "list", 0, msg, "dis_status", 0);
        st.entries.put(o.getString("id"), obj("dis_id", o.getString("id"), "group_photo", st.image(q.s("group_photo")),
                "our_declaration", q.s("our_declaration"), "competition_number", String.valueOf(st.entries.size() + 1), "laud", 0,
                "likers", new JSONArray(), "coupons", new JSONObject(), "join_time", now()));
        return wrap(q, "list", 1, "参赛成功", "dis_status", 1);
    }

    private JSONObject entryRow(JSONObject e, int rank, String uid, String device) {
        JSONArray likers = e.optJSONArray("likers");
        boolean liked = false;
        for (int i = 0; i < likers.length(); i++) liked |= likers.optString(i).equals(uid) || !device.isEmpty() && likers.optString(i).equals(device);
        return obj("dis_id", e.optString("dis_id"), "laud", String.valueOf(e.optInt("laud")), "rownum", String.valueOf(rank),
                "group_photo", e.optString("group_photo"), "our_declaration", e.optString("our_declaration"),
                "competition_number", e.optString("competition_number"), "is_taking", liked ? 1 : 0);
    }

    /** search 1 looks for substance in the numbers and declarations; search 0 pages through the ranking. */
    private Object entries(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> all = ranked();
        for (int i = 0; i < all.size(); i++) {
            JSONObject e = all.get(i);
            if (q.s("search").equals("1") && !(e.optString("competition_number").equals(q.s("substance")) || e.optString("our_declaration").contains(q.s("substance")))) continue;
            rows.add(entryRow(e, i + 1, q.s("user_id"), ""));
        }
        if (q.s("search").equals("1")) {
            q.message = rows.isEmpty() ? "无搜索结果" : "获取成功";
            return obj("status", rows.isEmpty() ? 0 : 1, "list", rows.isEmpty() ? "无搜索结果" : arr(rows));
        }
        JSONObject r = page(q, rows, new JSONObject(), "list");
        q.message = "获取成功";
        return r;
    }

    /** One like per user (and per device) and entry. */
    private Object like(Req q) throws Exception {
        JSONObject e = st.entries.get(q.s("dis_id"));
        String uid = q.s("user_id");
        if (e == null || st.user(uid) == null) return wrap(q, "list", 0, "参赛作品不存在", "dis_status", 0);
        if (entryRow(e, 0, uid, q.s("devicetoken")).optInt("is_taking") == 1) return wrap(q, "list", 0, "已经点过赞了", "dis_status", 0);
        e.getJSONArray("likers").put(uid);
        if (q.has("devicetoken")) e.getJSONArray("likers").put(q.s("devicetoken"));
        e.put("laud", e.optInt("laud") + 1);
        return wrap(q, "list", 1, "点赞成功", "dis_status", 1);
    }

    /** Each of the pair takes one coupon, from a shop of the contest. */
    private Object coupon(Req q) throws Exception {
        JSONObject e = st.entries.get(q.s("id"));
        JSONObject o = st.orders.get(q.s("id")), s = shop(q.s("shop_id"));
        String uid = q.s("user_id");
        String msg = e == null || !party(o, uid) ? "未参赛，不能兑换" : s == null ? "商家不存在"
                : e.getJSONObject("coupons").has(uid) ? "已兑换过优惠券" : null;
        if (msg != null) {
            q.message = msg;
            return obj("status", 0, "list", obj("exchange_status", 0, "detailed", obj("msg", msg)));
        }
        long close = System.currentTimeMillis() + st.seed.optJSONObject("contest").optLong("coupon_days", 30) * DAY;
        JSONObject c = obj("shop_id", s.optString("shop_id"), "shop_name", s.optString("shop_name"), "shop_address", s.optString("shop_address"),
                "coupon", st.token().substring(0, 8).toUpperCase(), "close_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(close)),
                "msg", "兑换成功");
        e.getJSONObject("coupons").put(uid, c);
        q.message = "兑换成功";
        return obj("status", 1, "list", obj("exchange_status", 1, "detailed", c));
    }
}
