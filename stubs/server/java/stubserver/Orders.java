// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): orders, from publishing
// through grabbing, pickup, delivery, part-time staff, refunds, appeals and ratings.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An order's state ("st"): unpaid, open (paid, waiting; recruiting for hiring posts), taken,
 * picked (delivery types 8/10), working (part-time type 9), stopped (hiring post no longer
 * recruiting), done (delivered or work finished, waiting for a rating), rated, refund (refund
 * asked), appeal, cancelled, refunded. A hiring post (type 9, class 28) keeps its staff, each with
 * a status: 1 hired, 2 quit, 3 finished, 4 rated, 5 dismissed, 6 signed in, 7 working, 8 not
 * finished. Each screen reads the state under its own codes, worked out below.
 */
final class Orders extends Base {

    Orders(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute/fb_distribute": return publish(q);
            case "distribute/get_distributeList": return openList(q);
            case "distribute/get_distributeDetails": return courierDetails(q);
            case "distribute/get_mydistributeList": return myTasks(q);
            case "distribute/get_myfbdistributeList": return myPublished(q);
            case "distribute/get_myfb_dis": return publisherDetails(q);
            case "distribute/qd_dis": return grab(q);
            case "distribute/qh_dis": return pickUp(q);
            case "distribute/sd_dis": return deliver(q);
            case "distribute/qx_dis":
            case "distribute/qxqy_job": return giveBack(q);
            case "distribute/work_sign": return signIn(q);
            case "distribute/qx_my_dis": return cancel(q);
            case "distribute/liststaff": return staffList(q);
            case "distribute/start_work": return startWork(q);
            case "distribute/complete_job": return complete(q);
            case "distribute/halfway_work": return halfway(q);
            case "distribute/stop_recruiting": return stopHiring(q);
            case "distribute/qxgy_job": return dismiss(q);
            case "distribute/people_refund":
            case "distribute/user_refund": return askRefund(q);
            case "distribute/user_appeal": return appeal(q, q.s("user_id"), false);
            case "distribute_sender/sendercomplain": return appeal(q, q.s("user_id"), true);
            case "distribute_sender/stars_evaluate": return rate(q);
            default: return null;
        }
    }

    // ---- publishing ----

    private static final String[] FIELDS = {"model_type", "dis_type", "get_location", "send_location", "get_x", "get_y", "send_x", "send_y",
            "fh_id", "fh_user", "fh_tel", "sh_id", "sh_user", "sh_tel", "fh_time", "description", "is_box", "is_car", "is_collection",
            "collection", "fee", "money", "pd_user", "from_url", "job_num", "job_fee", "uni_id", "wm_price", "wm_count", "upstairs"};

    private Object publish(Req q) throws Exception {
        String uid = q.s("pd_user"), type = q.s("model_type");
        boolean merchant = Merchants.approved(st, uid);
        String msg = st.user(uid) == null ? "请先登录" : st.sysName(type).isEmpty() ? "订单类型不存在" : q.d("money") <= 0 ? "订单金额有误"
                : type.equals("8") && (!q.has("get_location") || !q.has("send_location")) ? "请填写取货和送货地址"
                : type.equals("9") && !q.has("get_location") ? "请选择工作地点"
                : type.equals("10") && !merchant ? "仅入驻商户可发布商户配送"
                : type.equals("10") && (st.find(st.ref("universities"), "id", q.s("uni_id")) == null || q.i("wm_count") <= 0) ? "请选择学校和数量" : null;
        if (msg != null) return fail(q, msg, "dis_status", "0");
        if (type.equals("9") && q.s("dis_type").equals("28")) {
            if (!merchant) return say(q, 0, "校外兼职仅限入驻商户发布", "dis_status", "2", "pd_msg", "校外兼职仅限入驻商户发布");
            if (q.i("job_num") <= 0 || q.d("job_fee") <= 0) return say(q, 0, "请填写招聘人数和费用", "dis_status", "2", "pd_msg", "请填写招聘人数和费用");
        }
        JSONObject o = new JSONObject();
        for (String f : FIELDS) o.put(f, q.s(f));
        for (String f : new String[]{"fee", "money", "collection", "job_fee", "wm_price"}) o.put(f, money(q.d(f)));
        JSONObject receiver = st.linkusers.get(q.s("sh_id"));
        o.put("sh_sex", receiver == null ? "" : receiver.optString("sex"));
        if (type.equals("10")) {
            JSONObject m = st.merchants.get(uid), school = st.find(st.ref("universities"), "id", q.s("uni_id"));
            int n = 1;
            for (JSONObject x : st.orders.values()) if (x.optString("pd_user").equals(uid) && x.optString("model_type").equals("10")) n++;
            o.put("identifier", String.format("%04d", n));
            o.put("get_location", m.optString("address"));
            o.put("get_x", m.optString("xpoint"));
            o.put("get_y", m.optString("ypoint"));
            o.put("fh_user", m.optString("name"));
            o.put("fh_tel", m.optString("tel"));
            o.put("send_location", school.optString("tag_name"));
            o.put("send_x", school.optString("xpoint"));
            o.put("send_y", school.optString("ypoint"));
        }
        if (type.equals("9") && o.optString("send_x").isEmpty()) {
            o.put("send_location", o.optString("get_location"));
            o.put("send_x", o.optString("get_x"));
            o.put("send_y", o.optString("get_y"));
        }
        String cls = st.disClass(q.s("dis_type")).optString("class_name", st.sysName(type));
        o.put("title", type.equals("10") ? "外卖配送 " + q.i("wm_count") + "份" : cls);
        o.put("st", "unpaid");
        o.put("fb_time", now());
        o.put("staff", new JSONArray());
        o.put("fired", new JSONArray());
        st.add(st.orders, "order", o);
        return done(q, "订单已生成", "dis_status", "1", "disid", o.getString("id"));
    }

    // ---- codes and views ----

    static boolean hiring(JSONObject o) {
        return o.optString("model_type").equals("9") && o.optString("dis_type").equals("28");
    }

    static JSONObject staff(JSONObject o, String uid) {
        for (JSONObject s : list(o.optJSONArray("staff"))) if (s.optString("qs_id").equals(uid)) return s;
        return null;
    }

    static int active(JSONObject o) {
        int n = 0;
        for (JSONObject s : list(o.optJSONArray("staff"))) if (!in(s.optString("status"), "2", "5")) n++;
        return n;
    }

    static boolean fired(JSONObject o, String uid) {
        JSONArray f = o.optJSONArray("fired");
        for (int i = 0; f != null && i < f.length(); i++) if (f.optString(i).equals(uid)) return true;
        return false;
    }

    /** The app's codes: a contact (receiver) is 0 male / 1 female, a courier 1 male / else female. */
    static boolean sameSex(String receiver, String courier) {
        return receiver.isEmpty() || courier.isEmpty() || receiver.equals("0") == courier.equals("1");
    }

    /** Progress of the delivery: 0 nobody yet, 1 on the way to pick up, 2 under way, 3 delivered. */
    static int progress(JSONObject o) {
        String s = o.optString("st");
        if (in(s, "refund", "appeal")) s = o.optString("prev");
        return s.equals("taken") ? 1 : in(s, "picked", "working") ? 2 : in(s, "done", "rated") ? 3 : 0;
    }

    /** The courier screens' is_taking, relative to the viewer v. */
    int courierCode(JSONObject o, String v) {
        String s = o.optString("st");
        boolean nine = o.optString("model_type").equals("9");
        if (v.equals(o.optString("pd_user"))) return 17;
        if (hiring(o)) {
            JSONObject sf = staff(o, v);
            if (sf != null && !sf.optString("status").equals("2")) {
                switch (sf.optString("status")) {
                    case "1": return 1;
                    case "3": return 7;
                    case "4": return 8;
                    case "5": return 3;
                    case "8": return 11;
                    case "9": return 12;
                    default: return 4;
                }
            }
            return s.equals("open") && active(o) < o.optInt("job_num") ? (st.courier(v) ? 0 : 2) : 9;
        }
        if (fired(o, v)) return 3;
        if (s.equals("open")) return st.courier(v) ? 0 : 2;
        if (v.equals(o.optString("taker"))) {
            switch (s) {
                case "taken": return nine ? 1 : 5;
                case "picked": return 6;
                case "working": return 4;
                case "done": return 7;
                case "rated": return 8;
                case "refund": return 11;
                case "appeal": return 12;
                default: return nine ? 9 : 14;
            }
        }
        return in(s, "taken", "picked", "working", "done", "rated", "refund", "appeal") ? 13 : nine ? 9 : 14;
    }

    static String courierText(int code) {
        switch (code) {
            case 0: return "待抢单";
            case 1: return "已抢单";
            case 2: return "成为配送员后可抢单";
            case 3: return "已被雇主取消";
            case 4: return "已签到";
            case 5: return "待取货";
            case 6: return "配送中";
            case 7: return "待评价";
            case 8: return "已完成";
            case 9: return "已截止";
            case 11: return "申请退款中";
            case 12: return "申诉中";
            case 13: return "订单已被抢";
            case 17: return "您的订单";
            default: return "订单已失效";
        }
    }

    /** The publisher's detail screens' is_taking. */
    static int publisherCode(JSONObject o) {
        boolean nine = o.optString("model_type").equals("9");
        switch (o.optString("st")) {
            case "unpaid": return 0;
            case "open": return 1;
            case "stopped": return 12;
            case "taken": return nine ? 7 : 2;
            case "picked": return 3;
            case "working": return hiring(o) ? 11 : 7;
            case "done": return 4;
            case "rated": return 5;
            case "refund": return 8;
            case "appeal": return 9;
            default: return 6;
        }
    }

    /** The publisher's list rows' msg_status. */
    static int listCode(JSONObject o) {
        boolean nine = o.optString("model_type").equals("9");
        switch (o.optString("st")) {
            case "unpaid": return 1;
            case "open": return 2;
            case "taken": return nine ? 8 : 3;
            case "picked": return 4;
            case "working": return 9;
            case "stopped": return 10;
            case "done": return 5;
            case "rated": return 6;
            case "refund": return 11;
            case "appeal": return 12;
            default: return 7;
        }
    }

    static String stateText(JSONObject o) {
        boolean nine = o.optString("model_type").equals("9");
        switch (o.optString("st")) {
            case "unpaid": return "待付款";
            case "open": return hiring(o) ? "招募中" : "等待接单";
            case "taken": return nine ? "已有人接单" : "已接单，待取货";
            case "picked": return "已取货，配送中";
            case "working": return "工作中";
            case "stopped": return "已停止招募";
            case "done": return nine ? "已完成，待评价" : "已送达，待评价";
            case "rated": return "已完成";
            case "refund": return "申请退款中";
            case "appeal": return "申诉中";
            case "refunded": return "已退款";
            default: return "已取消";
        }
    }

    private JSONObject view(JSONObject o) {
        JSONObject r = pick(o, "id", "model_type", "dis_type", "get_location", "send_location", "get_x", "get_y", "send_x", "send_y",
                "fh_id", "fh_user", "fh_tel", "sh_id", "sh_user", "sh_tel", "sh_sex", "fh_time", "description", "is_box", "is_car",
                "is_collection", "collection", "fee", "money", "job_num", "job_fee", "uni_id", "wm_price", "wm_count", "upstairs",
                "identifier", "fb_time", "title", "refundcause", "refunddescribe", "senderdescribe");
        JSONObject c = st.disClass(o.optString("dis_type"));
        put(r, "model_name", st.sysName(o.optString("model_type")));
        put(r, "class_name", c.optString("class_name", st.sysName(o.optString("model_type"))));
        put(r, "type_logo", st.url(c.optString("logo")));
        put(r, "real_num", String.valueOf(active(o)));
        put(r, "status", String.valueOf(progress(o)));
        put(r, "be_time", o.optString("be_time", o.optString("fb_time")));
        put(r, "be_time_sd", o.optString("sd_time"));
        put(r, "end_time", o.optString("end_time"));
        return r;
    }

    private String publisherName(JSONObject o) {
        JSONObject m = st.merchants.get(o.optString("pd_user"));
        if (o.optString("model_type").equals("10") && m != null) return m.optString("name");
        JSONObject u = st.user(o.optString("pd_user"));
        return u == null ? "" : u.optString("user_name");
    }

    JSONObject courierView(JSONObject o, String v, double lng, double lat) {
        JSONObject r = view(o), pd = st.user(o.optString("pd_user")), me = st.user(v);
        int code = courierCode(o, v);
        put(r, "user_id", o.optString("pd_user"));
        put(r, "user_name", publisherName(o));
        put(r, "avatar_url", pd == null ? "" : pd.optString("avatar"));
        put(r, "pd_mobile", pd == null || pd.isNull("mobile") ? o.optString("fh_tel") : pd.optString("mobile"));
        put(r, "is_taking", code);
        put(r, "taking_msg", courierText(code));
        put(r, "status_tab", courierText(code));
        int os = code == 1 || code == 5 ? 1 : code == 4 || code == 6 ? 2 : code == 7 ? 3 : code == 8 ? 4 : code == 11 ? 5 : code == 12 ? 10 : 11;
        put(r, "order_status", String.valueOf(os));
        JSONObject sender = st.senders.get(v);
        String mySex = sender == null ? "" : sender.optString("sex"), hisSex = o.optString("sh_sex");
        put(r, "is_same_sex_send", sameSex(hisSex, mySex) ? 1 : 0);
        if (lng == 0 && lat == 0 && me != null && me.has("xpoint")) {
            lng = me.optDouble("xpoint");
            lat = me.optDouble("ypoint");
        }
        boolean toSend = code == 6;
        double x = num(o, toSend ? "send_x" : "get_x"), y = num(o, toSend ? "send_y" : "get_y");
        put(r, "distance", lng == 0 && lat == 0 || x == 0 ? "0" : String.valueOf(Math.round(meters(lng, lat, x, y))));
        return r;
    }

    JSONObject publisherView(JSONObject o) {
        JSONObject r = view(o), pd = st.user(o.optString("pd_user")), t = st.user(o.optString("taker"));
        put(r, "user_name", publisherName(o));
        put(r, "avatar_url", pd == null ? "" : pd.optString("avatar"));
        put(r, "user_id", t == null ? "" : t.optString("id"));
        put(r, "qs_tel", t == null ? "" : st.phone(t));
        if (t != null) {
            JSONObject s = st.senders.get(t.optString("id"));
            put(r, "qs_name", st.name(t));
            put(r, "qs_avatar", t.optString("avatar"));
            put(r, "qs_sex", s == null ? "1" : s.optString("sex", "1"));
            put(r, "qs_age", s == null ? "" : s.optString("age"));
            put(r, "qs_xpoint", t.optString("xpoint", o.optString("get_x")));
            put(r, "qs_ypoint", t.optString("ypoint", o.optString("get_y")));
            put(r, "qsqd_time", "接单时间 " + o.optString("be_time"));
        }
        put(r, "is_taking", String.valueOf(publisherCode(o)));
        put(r, "msg_status", String.valueOf(listCode(o)));
        put(r, "message", stateText(o));
        put(r, "msg", stateText(o));
        return r;
    }

    private JSONObject order(Req q, String key) {
        return st.orders.get(q.s(key));
    }

    private static JSONObject flag(Req q, String p, int f, String msg) {
        return say(q, f == 1 ? 1 : 0, msg, p + "_flag", String.valueOf(f), p + "_msg", msg);
    }

    // ---- lists and details ----

    /** Paid orders of one type still waiting for a courier or for staff, nearest first, then newest. */
    private Object openList(Req q) {
        String type = q.has("sys_class") ? q.s("sys_class") : q.s("dis_type"), v = q.s("user_id");
        final double lng = q.d("m_longitude"), lat = q.d("m_latitude");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : st.orders.values()) {
            if ((type.isEmpty() || o.optString("model_type").equals(type)) && o.optString("st").equals("open")) rows.add(courierView(o, v, lng, lat));
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int near = lng == 0 && lat == 0 ? 0 : Double.compare(num(a, "distance"), num(b, "distance"));
                return near != 0 ? near : Integer.parseInt(b.optString("id")) - Integer.parseInt(a.optString("id"));
            }
        });
        return page(q, rows, new JSONObject(), "distributes");
    }

    private Object courierDetails(Req q) {
        JSONObject o = order(q, "id");
        if (o == null) return fail(q, "订单不存在");
        return done(q, "获取成功", "distribute", courierView(o, q.s("user_id"), q.d("m_longitude"), q.d("m_latitude")));
    }

    /** The courier's tasks: dis_status 1 ongoing, 2 finished; model_type 1 all, 2 city (8), 3 campus part-time (9), 4 merchant delivery (10). */
    private Object myTasks(Req q) {
        String v = q.s("user_id"), type = in(q.s("model_type"), "2", "3", "4") ? String.valueOf(q.i("model_type") + 6) : "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : st.orders.values()) {
            JSONObject sf = staff(o, v);
            boolean mine = v.equals(o.optString("taker")) || sf != null && !sf.optString("status").equals("2") || fired(o, v);
            if (!mine || !(type.isEmpty() || type.equals(o.optString("model_type")))) continue;
            int code = courierCode(o, v);
            boolean ongoing = in(String.valueOf(code), "1", "4", "5", "6", "11", "12");
            if (ongoing == q.s("dis_status").equals("1")) rows.add(0, courierView(o, v, 0, 0));
        }
        return page(q, rows, new JSONObject(), "distributes");
    }

    /**
     * Orders I published. With model_status (the order centre): dis_status 1 all, 2 unpaid, 3
     * under way, 4 finished; model_status is its type popup: 1 every type, 2 city delivery (8), 3
     * part-time (9), 4 takeaway (10). Without it (the older list): 1 under way, 2 finished.
     */
    private Object myPublished(Req q) {
        String v = q.s("user_id"), ds = q.s("dis_status");
        boolean centre = q.p.containsKey("model_status");
        String type = in(q.s("model_status"), "2", "3", "4") ? String.valueOf(q.i("model_status") + 6) : "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : st.orders.values()) {
            if (!o.optString("pd_user").equals(v) || !(type.isEmpty() || type.equals(o.optString("model_type")))) continue;
            String s = o.optString("st");
            boolean over = in(s, "done", "rated", "cancelled", "refunded");
            boolean take = centre ? ds.equals("1") || ds.equals("2") && s.equals("unpaid") || ds.equals("3") && !over && !s.equals("unpaid") || ds.equals("4") && over
                    : ds.equals("2") == over;
            if (take) rows.add(0, publisherView(o));
        }
        return page(q, rows, new JSONObject(), "distributes");
    }

    private Object publisherDetails(Req q) {
        JSONObject o = order(q, "id");
        if (o == null || !o.optString("pd_user").equals(q.s("pd_user"))) return fail(q, "订单不存在");
        return done(q, "获取成功", "dis_status", publisherView(o));
    }

    // ---- courier actions ----

    private Object grab(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String v = q.s("user_id");
        JSONObject sender = st.senders.get(v);
        if (o == null) return flag(q, "qd", 2, "订单不存在");
        if (st.user(v) == null) return flag(q, "qd", 2, "请先登录");
        if (!st.courier(v)) return flag(q, "qd", 3, sender != null && sender.optInt("status") == 0 ? "您的配送员申请正在审核中" : "请先注册成为配送员");
        if (v.equals(o.optString("pd_user"))) return flag(q, "qd", 2, "不能抢自己的订单");
        if (fired(o, v)) return flag(q, "qd", 2, "您已被雇主取消，不能再接此单");
        if (!sameSex(o.optString("sh_sex"), sender.optString("sex"))) {
            return flag(q, "qd", 2, "该订单仅限同性配送");
        }
        if (hiring(o)) {
            JSONObject sf = staff(o, v);
            if (sf != null && !sf.optString("status").equals("2")) return flag(q, "qd", 2, "您已报名");
            if (!o.optString("st").equals("open") || active(o) >= o.optInt("job_num")) return flag(q, "qd", 2, "招募已结束");
            if (sf != null) o.getJSONArray("staff").remove(list(o.getJSONArray("staff")).indexOf(sf));
            o.getJSONArray("staff").put(obj("qs_id", v, "status", "1", "be_time", now()));
            if (active(o) >= o.optInt("job_num")) o.put("st", "stopped");
            return flag(q, "qd", 1, "报名成功");
        }
        if (!o.optString("st").equals("open")) return flag(q, "qd", 2, "手慢了，订单已被抢");
        o.put("st", "taken");
        o.put("taker", v);
        o.put("be_time", now());
        return flag(q, "qd", 1, "抢单成功");
    }

    private void position(Req q, String uid) throws Exception {
        JSONObject u = st.user(uid);
        if (u != null && q.has("m_longitude") && q.has("m_latitude")) {
            u.put("xpoint", q.s("m_longitude"));
            u.put("ypoint", q.s("m_latitude"));
        }
    }

    private Object pickUp(Req q) throws Exception {
        JSONObject o = order(q, "id");
        if (o == null || !q.s("user_id").equals(o.optString("taker")) || !o.optString("st").equals("taken") || o.optString("model_type").equals("9")) {
            return flag(q, "qh", 0, "当前订单不能确认取货");
        }
        position(q, q.s("user_id"));
        o.put("st", "picked");
        o.put("qh_time", now());
        return flag(q, "qh", 1, "已确认取货");
    }

    /** Delivered: the courier is paid the order's money. */
    private Object deliver(Req q) throws Exception {
        JSONObject o = order(q, "id");
        if (o == null || !q.s("user_id").equals(o.optString("taker")) || !o.optString("st").equals("picked")) {
            return flag(q, "sd", 0, "当前订单不能确认送达");
        }
        position(q, q.s("user_id"));
        o.put("st", "done");
        o.put("sd_time", now());
        o.put("end_time", now());
        st.move(o.getString("taker"), num(o, "money"), 2, "配送收入", "余额", o.getString("id"), o.getString("pd_user"));
        return flag(q, "sd", 1, "已确认送达");
    }

    /** A courier gives a grabbed order back, or a hired worker quits before work starts. */
    private Object giveBack(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String v = q.s("user_id");
        if (o != null && hiring(o)) {
            JSONObject sf = staff(o, v);
            if (sf == null || !in(sf.optString("status"), "1", "6") || !in(o.optString("st"), "open", "stopped")) return flag(q, "qx", 0, "当前不能取消");
            sf.put("status", "2");
            if (o.optString("st").equals("stopped") && !o.optBoolean("closed")) o.put("st", "open");
            return flag(q, "qx", 1, "已取消报名");
        }
        if (o == null || !v.equals(o.optString("taker")) || !o.optString("st").equals("taken")) return flag(q, "qx", 0, "当前订单不能取消");
        o.put("st", "open");
        o.put("taker", "");
        o.remove("be_time");
        return flag(q, "qx", 1, "已取消接单");
    }

    private Object signIn(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String v = q.s("user_id");
        JSONObject sf = o == null ? null : staff(o, v);
        position(q, v);
        if (sf != null && sf.optString("status").equals("1")) {
            sf.put("status", "6");
            sf.put("sign_time", now());
            return flag(q, "dd", 1, "签到成功");
        }
        if (o != null && !hiring(o) && o.optString("model_type").equals("9") && v.equals(o.optString("taker")) && o.optString("st").equals("taken")) {
            o.put("st", "working");
            return flag(q, "dd", 1, "签到成功");
        }
        return flag(q, "dd", 0, "当前不能签到");
    }

    // ---- publisher actions ----

    private boolean owner(JSONObject o, String uid) {
        return o != null && o.optString("pd_user").equals(uid);
    }

    /** Unpaid orders are dropped; paid ones nobody took yet are refunded to the balance. */
    private Object cancel(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String s = o == null ? "" : o.optString("st");
        int n;
        String msg;
        if (!owner(o, q.s("user_id"))) {
            n = 0;
            msg = "订单不存在";
        } else if (s.equals("unpaid")) {
            o.put("st", "cancelled");
            n = 1;
            msg = "取消成功";
        } else if (in(s, "open", "stopped") && active(o) == 0) {
            st.move(o.getString("pd_user"), num(o, "paid"), 4, "订单取消退款", o.optString("pay_way"), o.getString("id"), null);
            o.put("st", "cancelled");
            n = 3;
            msg = "取消成功";
        } else {
            n = 2;
            msg = "订单已被接单，不能取消，可申请退款";
        }
        q.message = msg;
        return obj("status", n == 2 || n == 0 ? 0 : 1, "dis", obj("qx_status", n, "msg", msg));
    }

    private Object staffList(Req q) {
        JSONObject o = order(q, "id");
        if (!owner(o, q.s("user_id"))) return fail(q, "订单不存在");
        String s = o.optString("st");
        String manage = s.equals("unpaid") ? "0" : s.equals("open") ? "1" : s.equals("stopped") ? "2" : s.equals("working") ? "6"
                : in(s, "done", "rated") ? "4" : "5";
        JSONArray senders = new JSONArray();
        int paid = 0;
        for (JSONObject sf : list(o.optJSONArray("staff"))) {
            JSONObject u = st.user(sf.optString("qs_id"));
            if (in(sf.optString("status"), "3", "4")) paid++;
            senders.put(obj("qs_id", sf.optString("qs_id"), "tel", st.phone(u), "qs_avatar", u.optString("avatar"), "real_name", st.name(u),
                    "end_time", o.optString("end_time"), "status", sf.optInt("status"), "dis_status", manage));
        }
        q.message = "获取成功";
        return obj("status", 1, "list", obj("dis_status", manage, "all_num", senders.length(), "real_num", String.valueOf(active(o)),
                "real_money", money(paid * num(o, "job_fee")), "back_money", (int) num(o, "back_money"), "sender", senders));
    }

    /** Without qr_status 1, names staff who have not signed in and starts nothing. */
    private Object startWork(Req q) throws Exception {
        JSONObject o = order(q, "id");
        if (!owner(o, q.s("user_id")) || !hiring(o) || !in(o.optString("st"), "open", "stopped")) return say(q, 0, "当前不能开始工作", "start_flag", "0", "start_msg", "当前不能开始工作");
        if (active(o) == 0) return say(q, 0, "还没有人报名", "start_flag", "0", "start_msg", "还没有人报名");
        List<String> late = new ArrayList<>();
        for (JSONObject sf : list(o.getJSONArray("staff"))) if (sf.optString("status").equals("1")) late.add(st.name(st.user(sf.optString("qs_id"))));
        if (!late.isEmpty() && !q.s("qr_status").equals("1")) {
            q.message = "有人未签到";
            return obj("status", 0, "start_flag", "0", "sender", arr(late));
        }
        for (JSONObject sf : list(o.getJSONArray("staff"))) if (in(sf.optString("status"), "1", "6")) sf.put("status", "7");
        o.put("st", "working");
        o.put("work_time", now());
        return say(q, 1, "已开始工作", "start_flag", "1", "start_msg", "已开始工作");
    }

    /** The publisher confirms the work done: workers are paid, and what is left goes back to the publisher. */
    private Object complete(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String id = o == null ? "" : o.getString("id");
        String msg = null;
        if (!owner(o, q.s("user_id"))) {
            msg = "订单不存在";
        } else if (hiring(o) && o.optString("st").equals("working")) {
            double spent = 0;
            for (JSONObject sf : list(o.getJSONArray("staff"))) {
                if (in(sf.optString("status"), "6", "7")) {
                    sf.put("status", "3");
                    st.move(sf.getString("qs_id"), num(o, "job_fee"), 2, "兼职收入", "余额", id, o.getString("pd_user"));
                    spent += num(o, "job_fee");
                }
            }
            double back = Math.max(0, num(o, "paid") - spent);
            if (back > 0) st.move(o.getString("pd_user"), back, 4, "兼职结算退款", o.optString("pay_way"), id, null);
            o.put("back_money", money(back));
        } else if (!hiring(o) && o.optString("model_type").equals("9") && in(o.optString("st"), "taken", "working")) {
            st.move(o.getString("taker"), num(o, "money"), 2, "兼职收入", "余额", id, o.getString("pd_user"));
        } else {
            msg = "当前订单不能确认完成";
        }
        if (msg == null) {
            o.put("st", "done");
            o.put("end_time", now());
            msg = "已确认完成";
        }
        q.message = msg;
        return obj("status", msg.equals("已确认完成") ? 1 : 0, "list", obj("complete_flag", msg.equals("已确认完成") ? "1" : "0", "complete_msg", msg));
    }

    private Object halfway(Req q) throws Exception {
        JSONObject o = order(q, "id");
        JSONObject sf = owner(o, q.s("pd_user")) ? staff(o, q.s("user_id")) : null;
        if (sf == null || !in(sf.optString("status"), "6", "7")) return flag(q, "halfway", 0, "当前不能标记未完成");
        sf.put("status", "8");
        return flag(q, "halfway", 1, "已标记为未完成");
    }

    private Object stopHiring(Req q) throws Exception {
        JSONObject o = order(q, "id");
        if (!owner(o, q.s("user_id")) || !hiring(o) || !o.optString("st").equals("open")) return flag(q, "stop", 0, "当前不能停止招募");
        o.put("st", "stopped");
        o.put("closed", true);
        return flag(q, "stop", 1, "已停止招募");
    }

    /** The publisher lets a hired worker go (user_id is the worker, pd_user the publisher). */
    private Object dismiss(Req q) throws Exception {
        JSONObject o = order(q, "id");
        String w = q.s("user_id");
        if (!owner(o, q.s("pd_user"))) return flag(q, "qxgy", 0, "订单不存在");
        JSONObject sf = staff(o, w);
        if (hiring(o) && sf != null && in(sf.optString("status"), "1", "6") && in(o.optString("st"), "open", "stopped")) {
            sf.put("status", "5");
            if (o.optString("st").equals("stopped") && !o.optBoolean("closed")) o.put("st", "open");
        } else if (!hiring(o) && w.equals(o.optString("taker")) && o.optString("st").equals("taken")) {
            o.put("st", "open");
            o.put("taker", "");
        } else {
            return flag(q, "qxgy", 0, "当前不能取消雇佣");
        }
        o.getJSONArray("fired").put(w);
        return flag(q, "qxgy", 1, "已取消雇佣");
    }

    /** The refund waits for the operator's decision; the courier may appeal meanwhile. */
    private Object askRefund(Req q) throws Exception {
        JSONObject o = st.orders.get(q.has("dis_id") ? q.s("dis_id") : q.s("id"));
        if (!owner(o, q.s("user_id")) || hiring(o) || !in(o.optString("st"), "taken", "picked", "working", "done")) {
            return fail(q, "当前订单不能申请退款");
        }
        o.put("prev", o.optString("st"));
        o.put("st", "refund");
        for (String k : new String[]{"refundwap", "refundtype", "refundcause", "refunddescribe"}) o.put(k, q.s(k));
        return done(q, "退款申请已提交");
    }

    /** The courier appeals a refund request (byCourier), or the publisher disputes an order. */
    private Object appeal(Req q, String uid, boolean byCourier) throws Exception {
        JSONObject o = st.orders.get(q.has("dis_id") ? q.s("dis_id") : q.s("id"));
        boolean ok = o != null && (byCourier ? uid.equals(o.optString("taker")) && o.optString("st").equals("refund")
                : owner(o, uid) && in(o.optString("st"), "taken", "picked", "working", "done", "refund"));
        if (!ok) return fail(q, "当前订单不能申诉");
        if (!o.optString("st").equals("refund")) o.put("prev", o.optString("st"));
        o.put("st", "appeal");
        o.put("senderdescribe", q.s("senderdescribe"));
        return done(q, "申诉已提交");
    }

    /** The publisher rates the courier (or one worker of a hiring post) of a finished order. */
    private Object rate(Req q) throws Exception {
        JSONObject o = order(q, "dis_id");
        String to = q.s("sender_id");
        if (!owner(o, q.s("user_id"))) return fail(q, "订单不存在");
        double stars = q.d("stars");
        if (stars < 1 || stars > 5) return fail(q, "请选择评分");
        if (hiring(o)) {
            JSONObject sf = staff(o, to);
            if (sf == null || !sf.optString("status").equals("3")) return fail(q, "该人员不能评价");
            sf.put("status", "4");
            boolean all = true;
            for (JSONObject x : list(o.getJSONArray("staff"))) all &= !x.optString("status").equals("3");
            if (all) o.put("st", "rated");
        } else {
            if (!o.optString("st").equals("done")) return fail(q, "订单还不能评价");
            to = o.optString("taker");
            o.put("st", "rated");
        }
        st.add(st.evaluations, "evaluation", obj("dis_id", o.getString("id"), "from", q.s("user_id"), "to", to, "stars", stars,
                "dp_content", q.s("dp_content"), "create_date", now()));
        return done(q, "评价成功");
    }
}
