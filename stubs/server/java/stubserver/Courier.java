// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): the courier side
// (applications, positions, order-taking switch, dashboard, ratings, earnings, referrals and the
// deposit refund).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Courier extends Base {

    private static final String[] PROFILE = {"real_name", "nick_name", "sex", "tel", "card_no", "card_pho_f", "card_pho_b", "card_pho_sc",
            "card_student", "height", "age", "is_student", "is_auth", "is_pay", "sendtel", "salesmanstatus", "is_receive"};

    Courier(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute_sender/updateposition": return updatePosition(q);
            case "distribute_sender/getpositions": return positions(q);
            case "distribute_sender/reg_sender": return apply(q, false);
            case "distribute_sender/recruit": return apply(q, true);
            case "distribute_sender/updaterecruit": return apply(q, true);
            case "distribute_sender/updatemeans": return application(q);
            case "distribute_sender/getSenderByUserid": return senderInfo(q);
            case "distribute_sender/clickupdate": return say(q, 1, "获取成功", "tag", tag(q.s("user_id")));
            case "distribute_sender/changereceive": return switchReceive(q);
            case "distribute_sender/mybusiness": return business(q);
            case "distribute_sender/myevaluate": return myRatings(q);
            case "distribute_sender/getsenderinfo": return earnings(q);
            case "distribute_sender/sender_plan": return referred(q);
            case "user/peopleinfo": return profile(q);
            case "distribute_refund/refund": return canRefund(q);
            case "distribute_refund/do_refund": return refundDeposit(q);
            default: return null;
        }
    }

    /** Application state: 1 approved, 0 under review, 4 sent back for changes, 2 none. */
    private int tag(String uid) {
        JSONObject s = st.senders.get(uid);
        return s == null ? 2 : s.optInt("status");
    }

    private Object updatePosition(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null || !q.has("m_longitude") || !q.has("m_latitude")) return fail(q, "参数错误");
        u.put("xpoint", q.s("m_longitude"));
        u.put("ypoint", q.s("m_latitude"));
        u.put("pos_time", now());
        return done(q, "位置已更新");
    }

    /** Approved couriers taking orders, within 20 km when a position is given. */
    private Object positions(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject s : st.senders.values()) {
            JSONObject u = st.user(s.optString("user_id"));
            if (s.optInt("status") != 1 || !s.optString("is_receive").equals("1") || u == null || !u.has("xpoint")) continue;
            double x = num(u, "xpoint"), y = num(u, "ypoint");
            if (q.has("m_longitude") && q.has("m_latitude") && meters(q.d("m_longitude"), q.d("m_latitude"), x, y) > 20000) continue;
            a.put(obj("user_id", u.optString("id"), "xpoint", x, "ypoint", y, "send_flag", s.optString("send_flag", "1"),
                    "property_flag", s.optString("property_flag", "0"), "car_flag", s.optString("car_flag", "0")));
        }
        return done(q, "获取成功", "dis_senders", a);
    }

    /**
     * A courier application (full form, or the short one from an order). It waits for the
     * operator's review; an approved courier's edits keep the approval.
     */
    private Object apply(Req q, boolean full) throws Exception {
        String uid = q.s("user_id");
        JSONObject s = st.senders.get(uid);
        String msg = st.user(uid) == null ? "请先登录" : !q.has("real_name") || !q.s("tel").matches("1\\d{10}") || !q.has("card_no") ? "请填写完整的身份信息"
                : !full && s != null && s.optInt("status") == 1 ? "您已是配送员" : null;
        if (msg != null) return fail(q, msg, "tag", 0);
        if (s == null) {
            s = obj("user_id", uid, "status", 0, "is_auth", "0", "is_pay", "0", "is_receive", "1", "salesmanstatus", "0", "card_life", new JSONArray(),
                    "send_flag", "1", "property_flag", "0", "car_flag", "0", "create_time", now());
            st.senders.put(uid, s);
        }
        for (String k : new String[]{"real_name", "nick_name", "sex", "tel", "card_no", "height", "age", "is_student", "sendtel"}) if (q.p.containsKey(k)) s.put(k, q.s(k));
        for (String k : new String[]{"card_pho_f", "card_pho_b", "card_pho_sc", "card_student"}) if (q.has(k)) s.put(k, st.image(q.s(k)));
        if (q.has("card_life")) s.put("card_life", st.images(q.s("card_life")));
        if (q.s("salesmanstatus").equals("1")) s.put("salesmanstatus", "1");
        if (s.optInt("status") != 1) s.put("status", 0);
        s.put("update_time", now());
        return done(q, s.optInt("status") == 1 ? "资料已更新" : "提交成功，请等待审核", "tag", 1);
    }

    private Object application(Req q) {
        JSONObject s = st.senders.get(q.s("user_id"));
        if (s == null) return fail(q, "暂无申请资料");
        JSONObject r = done(q, "获取成功");
        for (String k : PROFILE) put(r, k, s.optString(k));
        put(r, "user_card_life", s.optJSONArray("card_life"));
        put(r, "is_recommend", s.optString("sendtel").isEmpty() ? 0 : 1);
        put(r, "apply_status", s.optInt("status"));
        return r;
    }

    private Object senderInfo(Req q) {
        JSONObject s = st.senders.get(q.s("user_id"));
        if (s == null) return say(q, 0, "暂无配送员资料", "flag", "0");
        JSONObject d = new JSONObject();
        for (String k : PROFILE) put(d, k, s.optString(k));
        put(d, "disabled", s.optInt("status") == 4 ? "2" : String.valueOf(s.optInt("status")));
        return say(q, 1, "获取成功", "flag", "1", "distribute_sender", d);
    }

    private Object switchReceive(Req q) throws Exception {
        JSONObject s = st.senders.get(q.s("user_id"));
        if (s == null || s.optInt("status") != 1) return say(q, 0, "您还不是配送员", "rec_status", "0");
        s.put("is_receive", s.optString("is_receive").equals("1") ? "0" : "1");
        return say(q, 1, s.optString("is_receive").equals("1") ? "接单已开启" : "接单已关闭", "rec_status", "1", "is_receive", s.optString("is_receive"));
    }

    /** Income bills of orders, for the courier's earnings. */
    private List<JSONObject> income(String uid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : st.bills.values()) if (b.optString("user_id").equals(uid) && b.optInt("kind") == 2 && !b.optString("dis_id").isEmpty()) l.add(b);
        return l;
    }

    private Object business(Req q) {
        String uid = q.s("user_id");
        JSONObject s = st.senders.get(uid);
        if (s == null || s.optInt("status") != 1) return fail(q, "您还不是配送员");
        Orders orders = new Orders(st);
        int going = 0, finish = 0;
        double total = 0;
        JSONArray all = new JSONArray();
        for (JSONObject t : list(st.ref("sys_class"))) {
            int n = 0;
            double price = 0;
            for (JSONObject o : st.orders.values()) {
                if (!o.optString("model_type").equals(t.optString("id"))) continue;
                int code = orders.courierCode(o, uid);
                if (!uid.equals(o.optString("taker")) && Orders.staff(o, uid) == null) continue;
                n++;
                if (in(String.valueOf(code), "1", "4", "5", "6", "11", "12")) going++;
                if (code == 7 || code == 8) finish++;
            }
            for (JSONObject b : income(uid)) {
                JSONObject o = st.orders.get(b.optString("dis_id"));
                if (o != null && o.optString("model_type").equals(t.optString("id"))) price += num(b, "money");
            }
            total += price;
            all.put(obj("name", t.optString("class_name"), "num", n, "price", money(price)));
        }
        String layer = "";
        for (JSONObject l : list(st.ref("courier_levels"))) if (finish >= l.optInt("min")) layer = l.optString("name");
        // no is_receive here: the screen sets its switch from it before getSenderByUserid has told it
        // the current state, and that first change would already turn order-taking over
        return done(q, "获取成功", "going", going, "finish", finish, "Allmoney", (int) total, "All", all, "layername", layer,
                "evaluate", (int) Math.round(stars(uid)));
    }

    private double stars(String uid) {
        double sum = 0;
        int n = 0;
        for (JSONObject e : st.evaluations.values()) {
            if (e.optString("to").equals(uid)) {
                sum += e.optDouble("stars");
                n++;
            }
        }
        return n == 0 ? 5 : sum / n;
    }

    private JSONArray ratings(String uid) {
        JSONArray a = new JSONArray();
        for (JSONObject e : st.evaluations.values()) {
            if (!e.optString("to").equals(uid)) continue;
            JSONObject from = st.user(e.optString("from"));
            a.put(obj("pd_name", from == null ? "" : from.optString("user_name"), "heading", from == null ? "" : from.optString("avatar"),
                    "stars", String.valueOf((int) e.optDouble("stars")), "dp_content", e.optString("dp_content"), "create_date", e.optString("create_date")));
        }
        return a;
    }

    private Object myRatings(Req q) {
        String uid = q.s("user_id");
        int avg = (int) Math.round(stars(uid));
        return done(q, "获取成功", "stars", avg, "evaluateNum", avg, "userInfo", ratings(uid));
    }

    private Object earnings(Req q) {
        String uid = q.s("user_id");
        JSONObject u = st.user(uid);
        if (u == null) return fail(q, "用户不存在");
        String today = now().substring(0, 10);
        double day = 0, total = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : income(uid)) {
            total += num(b, "money");
            if (b.optString("create_time").startsWith(today)) day += num(b, "money");
            JSONObject o = st.orders.get(b.optString("dis_id"));
            rows.add(0, obj("id", b.optString("id"), "arrival_time", b.optString("create_time"), "money", b.optString("money"),
                    "get_location", o == null ? "" : o.optString("get_location"), "send_location", o == null ? "" : o.optString("send_location")));
        }
        JSONObject out = page(q, rows, obj("income", money(st.balance(u)), "dayincome", money(day), "totalincome", money(total)), "distributes");
        q.message = "获取成功";
        return out;
    }

    /** Couriers who named my phone as their referrer, with what they have earned. */
    private Object referred(Req q) {
        JSONObject me = st.user(q.s("user_id"));
        JSONArray a = new JSONArray();
        String phone = me == null ? "" : st.phone(me);
        for (JSONObject s : st.senders.values()) {
            if (phone.isEmpty() || !phone.equals(s.optString("sendtel"))) continue;
            double sum = 0;
            for (JSONObject b : income(s.optString("user_id"))) sum += num(b, "money");
            a.put(obj("real_name", s.optString("real_name"), "tel", s.optString("tel"), "sum", money(sum)));
        }
        return done(q, "获取成功", "sender", a);
    }

    /** A courier's profile as the publisher sees it. */
    private Object profile(Req q) {
        String uid = q.s("user_id");
        JSONObject u = st.user(uid), s = st.senders.get(uid);
        if (u == null) return fail(q, "用户不存在");
        int taken = 0, finished = 0, unfinished = 0, kicked = 0;
        for (JSONObject o : st.orders.values()) {
            JSONObject sf = Orders.staff(o, uid);
            if (Orders.fired(o, uid)) kicked++;
            if (!uid.equals(o.optString("taker")) && sf == null) continue;
            taken++;
            String x = sf != null ? sf.optString("status") : o.optString("st");
            if (in(x, "done", "rated", "3", "4")) finished++;
            if (in(x, "8")) unfinished++;
        }
        JSONArray life = s == null ? new JSONArray() : s.optJSONArray("card_life");
        String layer = "";
        for (JSONObject l : list(st.ref("courier_levels"))) if (finished >= l.optInt("min")) layer = l.optString("name");
        return done(q, "获取成功", "user_name", st.name(u), "avatar_url", u.optString("avatar"), "age", s == null ? "" : s.optString("age"),
                "sex", s == null ? "1" : s.optString("sex", "1"), "height", s == null ? "" : s.optString("height"),
                "is_student", s == null ? "0" : s.optString("is_student", "0"), "levelname", layer, "num_car_life", String.valueOf(life.length()),
                "user_card_life", life, "receiving", taken, "finish", finished, "nofinish", unfinished, "kickout", kicked,
                "evaluateNum", String.format(java.util.Locale.US, "%.1f", stars(uid)), "userInfo", ratings(uid));
    }

    private String refundBlock(String uid) {
        JSONObject s = st.senders.get(uid);
        if (s == null || !s.optString("is_auth").equals("1")) return "您还没有缴纳保证金";
        for (JSONObject o : st.orders.values()) {
            JSONObject sf = Orders.staff(o, uid);
            if (uid.equals(o.optString("taker")) && in(o.optString("st"), "taken", "picked", "working", "refund", "appeal")
                    || sf != null && in(sf.optString("status"), "1", "6", "7")) return "您还有未完成的订单";
        }
        return null;
    }

    private Object canRefund(Req q) {
        String block = refundBlock(q.s("user_id"));
        return wrap(q, "detail", block == null ? 1 : 0, block == null ? "可以申请退还保证金" : block);
    }

    private Object refundDeposit(Req q) throws Exception {
        String uid = q.s("user_id"), block = refundBlock(uid);
        if (block != null) return wrap(q, "detail", 0, block);
        JSONObject s = st.senders.get(uid);
        st.move(uid, num(s, "deposit"), 4, "保证金退还", "余额", null, null);
        s.put("is_auth", "0");
        s.put("is_pay", "0");
        s.put("deposit", "0");
        s.put("refund_reason", q.s("refuse"));
        return wrap(q, "detail", 1, "保证金已退还至余额");
    }
}
