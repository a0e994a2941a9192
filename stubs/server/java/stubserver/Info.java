// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): reference data the app
// reads (order types and classes, banners, headlines and messages, versions, schools, prices,
// refund causes, rating labels), the delivery price, and saved places and contacts.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Info extends Base {

    Info(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute/get_sysclass": return done(q, "获取成功", "sys_class", st.ref("sys_class"));
            case "distribute/get_disclass": return disClass(q);
            case "distribute/get_adv": return adverts(q);
            case "distribute/get_infolistforlb": return headlines(q);
            case "distribute/get_infolist": return infoTypes(q);
            case "distribute/get_type_infolist": return infoList(q);
            case "distribute/get_infoDetails": return infoDetails(q);
            case "user/version_update": return version(q);
            case "distribute/get_university": return universities(q);
            case "distribute/get_wm_class": return done(q, "获取成功", "wm_class", st.ref("wm_class"));
            case "distribute/refundcause": return done(q, "获取成功", "reclass", byFlag("refund_causes", q.s("flag")));
            case "distribute_sender/getlabel": return done(q, "获取成功", "distribute", byFlag("labels", q.s("flag")));
            case "distribute/get_basemoney": return baseMoney(q);
            case "distribute/add_address": return addAddress(q);
            case "distribute/remove_address":
            case "distribute/del_addresslist": return removeAddress(q);
            case "distribute/get_addresslist": return addresses(q);
            case "distribute/add_linkuser": return addLinkUser(q);
            case "distribute/get_linkuserlist": return linkUsers(q);
            case "distribute/del_linkuser": return removeLinkUser(q);
            default: return null;
        }
    }

    /** Goods or job classes of one order type (flag); a flag that is no type gives every class. */
    private Object disClass(Req q) {
        JSONObject all = st.seed.optJSONObject("dis_class");
        JSONArray a = all.optJSONArray(q.s("flag"));
        if (a == null) {
            a = new JSONArray();
            for (JSONObject t : list(st.ref("sys_class"))) for (JSONObject c : list(all.optJSONArray(t.optString("id")))) a.put(withImages(c));
        } else {
            JSONArray b = new JSONArray();
            for (JSONObject c : list(a)) b.put(withImages(c));
            a = b;
        }
        return done(q, "获取成功", "distribute", a);
    }

    private JSONObject withImages(JSONObject c) {
        JSONObject o = pick(c, "id", "class_name", "default_val");
        put(o, "logo", st.url(c.optString("logo")));
        put(o, "inter_logo", st.url(c.optString("inter_logo")));
        return o;
    }

    private Object adverts(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject ad : list(st.ref("advs"))) a.put(obj("id", ad.optString("id"), "name", ad.optString("name"), "code", st.url(ad.optString("img"))));
        return done(q, "获取成功", "advs", a);
    }

    private JSONObject message(JSONObject m) {
        JSONObject o = pick(m, "id", "type", "title", "content", "create_time");
        JSONObject c = st.find(st.ref("info_classes"), "type", m.optString("type"));
        put(o, "class_name", c == null ? "" : c.optString("class_name"));
        return o;
    }

    /** Messages for everyone, and those addressed to the user, newest first. */
    private List<JSONObject> messages(String type, String uid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : list(st.ref("infos"))) {
            if ((type == null || type.equals(m.optString("type"))) && (!m.has("user_id") || m.optString("user_id").equals(uid))) l.add(message(m));
        }
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("create_time").compareTo(a.optString("create_time"));
            }
        });
        return l;
    }

    /** Headlines: the messages of the classes marked as headline classes. */
    private Object headlines(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject m : messages(null, "")) {
            JSONObject c = st.find(st.ref("info_classes"), "type", m.optString("type"));
            if (c != null && c.optBoolean("headline")) a.put(m);
        }
        return done(q, "获取成功", "msgs", a);
    }

    /** The message centre: one row per class with its latest message. */
    private Object infoTypes(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : list(st.ref("info_classes"))) {
            List<JSONObject> ms = messages(c.optString("type"), q.s("user_id"));
            JSONObject latest = ms.isEmpty() ? new JSONObject() : ms.get(0);
            rows.add(obj("type", c.optString("type"), "class_name", c.optString("class_name"), "title", latest.optString("title", "暂无消息"),
                    "create_time", latest.optString("create_time"), "count", ms.size()));
        }
        JSONObject out = page(q, rows, new JSONObject(), "list");
        q.message = "获取成功";
        return out;
    }

    private Object infoList(Req q) {
        JSONObject out = page(q, messages(q.s("type"), q.s("user_id")), new JSONObject(), "type_msgs");
        put(out, "type_page", String.valueOf(out.optInt("total_page")));
        return out;
    }

    private Object infoDetails(Req q) {
        for (JSONObject m : messages(null, q.s("user_id"))) if (m.optString("id").equals(q.s("id"))) return done(q, "获取成功", "details", m);
        return fail(q, "消息不存在");
    }

    private Object version(Req q) throws Exception {
        JSONObject v = st.seed.optJSONObject("version");
        JSONObject one = v.optJSONObject(q.has("genre") ? q.s("genre") : "android");
        if (one == null) one = v.optJSONObject("android");
        JSONObject out = new JSONObject(one.toString());
        put(out, "ed_android_filename", st.url(out.optString("ed_android_filename")));
        return done(q, "获取成功", "list", out);
    }

    /** Schools, nearest first when the user's position is known. */
    private Object universities(Req q) {
        final JSONObject u = st.user(q.s("user_id"));
        List<JSONObject> l = list(st.ref("universities"));
        if (u != null && u.has("xpoint")) {
            Collections.sort(l, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(far(u, a), far(u, b));
                }
            });
        }
        JSONArray a = new JSONArray();
        for (JSONObject s : l) a.put(pick(s, "id", "tag_name", "xpoint", "ypoint"));
        return done(q, "获取成功", "university", a);
    }

    private static double far(JSONObject u, JSONObject p) {
        return meters(u.optDouble("xpoint"), u.optDouble("ypoint"), p.optDouble("xpoint"), p.optDouble("ypoint"));
    }

    private JSONArray byFlag(String key, String flag) {
        JSONObject all = st.seed.optJSONObject(key);
        JSONArray a = all.optJSONArray(flag);
        return a != null ? a : all.optJSONArray("default");
    }

    /** Start price for the first kilometres, a price per further kilometre, and a surcharge for a car. */
    private Object baseMoney(Req q) {
        if (!q.has("get_x") || !q.has("send_x")) return fail(q, "请选择取货和送货地址");
        JSONObject p = st.seed.optJSONObject("pricing");
        double km = meters(q.d("get_x"), q.d("get_y"), q.d("send_x"), q.d("send_y")) / 1000;
        double m = p.optDouble("start_price") + Math.max(0, Math.ceil(km - p.optDouble("start_km"))) * p.optDouble("per_km");
        if (q.s("is_car").equals("1")) m += p.optDouble("car_extra");
        return done(q, "获取成功", "money", Math.round(m * 100) / 100.0, "distance", Math.round(km * 1000));
    }

    // ---- favourite places (add_address with tag_address) and addresses ----

    private Object addAddress(Req q) throws Exception {
        if (st.user(q.s("user_id")) == null || !q.has("address")) return fail(q, "添加失败", "dis_status", "0", "getdisinfo_id", 0);
        for (JSONObject a : st.addresses.values()) {
            if (a.optString("user_id").equals(q.s("user_id")) && a.optString("address").equals(q.s("address")) && a.optString("tag_address").equals(q.s("tag_address"))) {
                return done(q, "已收藏", "dis_status", "1", "getdisinfo_id", a.getInt("id"));
            }
        }
        JSONObject a = st.add(st.addresses, "address", obj("user_id", q.s("user_id"), "address", q.s("address"), "tag_address", q.s("tag_address"),
                "xpoint", q.s("m_longitude"), "ypoint", q.s("m_latitude"), "nick_name", q.s("nick_name"), "sex", q.s("sex"), "tel", q.s("tel")));
        return done(q, "收藏成功", "dis_status", "1", "getdisinfo_id", a.getInt("id"));
    }

    private Object removeAddress(Req q) {
        if (st.addresses.remove(q.s("id")) == null) return fail(q, "地址不存在", "del_status", "0");
        return done(q, "已取消收藏", "del_status", "1");
    }

    private Object addresses(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject x : st.addresses.values()) {
            if (x.optString("user_id").equals(q.s("user_id"))) {
                JSONObject o = pick(x, "address", "tag_address", "xpoint", "ypoint", "nick_name", "sex", "tel");
                put(o, "id", Integer.parseInt(x.optString("id")));
                a.put(o);
            }
        }
        return done(q, "获取成功", "address", a);
    }

    // ---- frequent contacts ----

    private Object addLinkUser(Req q) throws Exception {
        if (st.user(q.s("user_id")) == null || !q.has("nick_name") || !q.s("tel").matches("1\\d{10}")) return fail(q, "请填写正确的姓名和手机号", "dis_status", "0");
        JSONObject c = st.add(st.linkusers, "linkuser", obj("user_id", q.s("user_id"), "nick_name", q.s("nick_name"), "sex", q.s("sex"), "tel", q.s("tel")));
        return done(q, "添加成功", "dis_status", "1", "id", c.getString("id"));
    }

    private Object linkUsers(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject c : st.linkusers.values()) if (c.optString("user_id").equals(q.s("user_id"))) a.put(pick(c, "id", "nick_name", "sex", "tel"));
        return done(q, "获取成功", "linkuser", a);
    }

    private Object removeLinkUser(Req q) {
        if (st.linkusers.remove(q.s("id")) == null) return fail(q, "联系人不存在", "del_status", "0");
        return done(q, "删除成功", "del_status", "1");
    }
}
