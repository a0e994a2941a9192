// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): merchant applications,
// the business agents' stores (added, visited, claimed from the public pool and signed) and their
// SIM-number tasks.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Merchants extends Base {

    private static final long CLAIM = 72L * 3600 * 1000;

    Merchants(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute/if_merchant": return say(q, 1, "获取成功", "tag", approved(st, q.s("user_id")) ? 1 : 0);
            case "user/salesman": return say(q, 1, "获取成功", "tag", agent(q.s("user_id")) ? 1 : 0);
            case "merchant_going/cate_list": return categories(q);
            case "merchant_going/cate_city": return done(q, "获取成功", "city", st.ref("cities"));
            case "merchant_going/merchant": return apply(q);
            case "merchant_going/selmerchant": return application(q);
            case "supplier_pubsea/cate": return industries(q);
            case "supplier_pubsea/cate_type": return subIndustries(q);
            case "supplier_pubsea/trade": return trades(q);
            case "supplier_pubsea/shop_info_insert": return saveStore(q, null);
            case "supplier_pubsea/shop_info_update": return saveStore(q, st.stores.get(q.s("id")));
            case "supplier_pubsea/shop_info": return myStores(q);
            case "supplier_pubsea/shop_info_detail": return storeDetail(q);
            case "supplier_pubsea/visit_info_insert": return addVisit(q);
            case "supplier_prisea/pubsea_list": return publicPool(q);
            case "supplier_prisea/priv_ddd": return privatePool(q);
            case "supplier_prisea/sttatus": return claim(q);
            case "supplier_prisea/visit": return visited(q);
            case "supplier_prisea/sign_detail": return signDetail(q);
            case "supplier_prisea/sign_status": return sign(q);
            case "phone/count": return countNumbers(q);
            case "phone/Mysearch": return myNumbers(q);
            case "phone/Allsearch": return freeNumbers(q);
            case "phone/get": return takeNumber(q);
            case "phone/activa": return activate(q);
            case "phone/xqde": return numberInfo(q);
            default: return null;
        }
    }

    static boolean approved(State st, String uid) {
        JSONObject m = st.merchants.get(uid);
        return m != null && m.optInt("tag") == 1;
    }

    private boolean agent(String uid) {
        JSONObject u = st.user(uid);
        return u != null && u.optInt("salesman") == 1;
    }

    // ---- categories and places ----

    private JSONObject industry(String id) {
        JSONObject c = st.find(st.ref("industries"), "id", id);
        return c == null ? new JSONObject() : c;
    }

    /** Names of sub-categories given as ids joined by ',' or ';'. */
    private List<String> subNames(String cate, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split("[,;]")) {
            JSONObject s = st.find(industry(cate).optJSONArray("subs"), "id", id.trim());
            if (s != null) names.add(s.optString("name"));
        }
        return names;
    }

    private String place(String city, String region) {
        JSONObject c = st.find(st.ref("cities"), "id", city);
        JSONObject r = c == null ? null : st.find(c.optJSONArray("regions"), "id", region);
        return (c == null ? city : c.optString("name")) + (r == null ? "" : " " + r.optString("name"));
    }

    private Object categories(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list(st.ref("industries"))) {
            JSONArray subs = new JSONArray();
            for (JSONObject s : list(c.optJSONArray("subs"))) subs.put(obj("smallid", s.optString("id"), "smallname", s.optString("name")));
            a.put(obj("bigid", c.optString("id"), "bigname", c.optString("name"), "allsmall", subs));
        }
        return done(q, "获取成功", "all", a);
    }

    private Object industries(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list(st.ref("industries"))) a.put(obj("cate_id", c.optString("id"), "name", c.optString("name")));
        return done(q, "获取成功", "industy", a);
    }

    private Object subIndustries(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject s : list(industry(q.s("cate_id")).optJSONArray("subs"))) a.put(pick(s, "id", "name"));
        return done(q, "获取成功", "cate_name_type", a);
    }

    /** Trade areas of a city (id), narrowed to a district when region_id is given. */
    private Object trades(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject t : list(st.ref("trades"))) {
            if (t.optString("city_id").equals(q.s("id")) && (!q.has("region_id") || t.optString("region_id").equals(q.s("region_id")))) a.put(pick(t, "id", "name"));
        }
        return done(q, "获取成功", "trade", a);
    }

    // ---- merchant applications ----

    private static final String[] MERCHANT = {"name", "industry", "xpoint", "ypoint", "address", "tel", "open_time", "h_tel", "h_faren",
            "deal_cate_id", "deal_cate_type_id", "city_id", "area_id", "sender_id", "h_name", "h_bank_info", "h_bank_name", "account_mobile", "h_bank_user"};

    private Object apply(Req q) throws Exception {
        String uid = q.s("user_id");
        JSONObject m = st.merchants.get(uid);
        String msg = st.user(uid) == null ? "请先登录" : m != null && m.optInt("tag") == 1 ? "您已入驻" : m != null ? "您的申请正在审核中"
                : !q.has("name") || !q.has("address") || !q.has("tel") ? "请填写完整的商户信息" : null;
        if (msg != null) return wrap(q, "detail", 0, msg);
        m = obj("user_id", uid, "tag", 0, "create_time", now());
        for (String k : MERCHANT) m.put(k, q.s(k));
        m.put("h_license", st.image(q.s("h_license")));
        m.put("h_supplier_logo", st.image(q.s("h_supplier_logo")));
        m.put("h_supplier_image", st.images(q.s("h_supplier_image")));
        st.merchants.put(uid, m);
        return wrap(q, "detail", 1, "提交成功，请等待审核");
    }

    /** tag 0 under review, 1 approved, 2 no application. */
    private Object application(Req q) {
        JSONObject m = st.merchants.get(q.s("user_id"));
        if (m == null) return say(q, 1, "未申请", "tag", 2);
        JSONObject r = say(q, 1, m.optInt("tag") == 1 ? "已入驻" : "审核中", "tag", m.optInt("tag"));
        for (String k : MERCHANT) put(r, k, m.optString(k));
        put(r, "dalei", industry(m.optString("deal_cate_id")).optString("name", m.optString("industry")));
        put(r, "xiaolei", join(subNames(m.optString("deal_cate_id"), m.optString("deal_cate_type_id")), ","));
        put(r, "city", place(m.optString("city_id"), m.optString("area_id")));
        put(r, "h_license", m.optString("h_license"));
        put(r, "h_supplier_logo", m.optString("h_supplier_logo"));
        put(r, "h_supplier_image", m.optJSONArray("h_supplier_image"));
        return r;
    }

    private static String join(List<String> l, String sep) {
        StringBuilder b = new StringBuilder();
        for (String s : l) b.append(b.length() == 0 ? "" : sep).append(s);
        return b.toString();
    }

    // ---- stores ----

    private static final String[] STORE = {"supplier_name", "address", "xpoint", "ypoint", "city_id", "region_id", "trade_id", "cate_id",
            "deal_cate_type_id", "link_man", "link_mobile", "transaction_flow"};

    /** A store an agent adds (or edits and resubmits) waits for review: manual_audit 2 saved, 3 passed, 4 rejected. */
    private Object saveStore(Req q, JSONObject s) throws Exception {
        String uid = q.s("user_id");
        boolean update = q.p.containsKey("id");
        String msg = !agent(uid) ? "你还不是业务代理" : update && (s == null || !s.optString("creator").equals(uid)) ? "门店不存在"
                : !q.has("supplier_name") || !q.has("address") ? "请填写门店名称和地址" : null;
        if (msg != null) return wrap(q, "details", 0, msg);
        if (s == null) s = obj("creator", uid, "owner", "", "get_createtime", null, "submit_status", null, "create_time", now());
        for (String k : STORE) s.put(k, q.s(k));
        if (q.has("top_img") || !s.has("top_img")) s.put("top_img", st.image(q.s("top_img")));
        s.put("manual_audit", 2);
        if (!update) st.add(st.stores, "store", s);
        return wrap(q, "details", 1, update ? "门店已修改，等待审核" : "门店已提交，等待审核");
    }

    /**
     * A store's signing data: submit_status null none sent yet (the agent visits the store), 0 under
     * review, 1 signed, 2 sent back by the back office (to complete again).
     */
    private static boolean signing(JSONObject s) {
        return in(s.optString("submit_status"), "0", "1");
    }

    /** A claim not signed within 72 hours lapses, and the store goes back to the public pool. */
    private void lapse(JSONObject s) throws Exception {
        if (!s.optString("owner").isEmpty() && !signing(s) && System.currentTimeMillis() - millis(s.optString("get_createtime")) > CLAIM) {
            s.put("owner", "");
            s.put("get_createtime", JSONObject.NULL);
        }
    }

    private JSONObject storeRow(JSONObject s) {
        JSONObject r = pick(s, "id", "supplier_name", "top_img", "manual_audit", "get_createtime", "submit_status", "address", "link_man", "link_mobile", "create_time");
        put(r, "manual_audit", s.optInt("manual_audit"));
        return r;
    }

    private Object storePage(Req q, List<JSONObject> rows, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : rows) if (!q.has("supplier_name") || s.optString("supplier_name").contains(q.s("supplier_name"))) out.add(0, storeRow(s));
        JSONObject r = page(q, out, new JSONObject(), key);
        q.message = "获取成功";
        return r;
    }

    /** list_status 1 every store I added, 2/3/4 by review state. */
    private Object myStores(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        String ls = q.s("list_status");
        for (JSONObject s : st.stores.values()) {
            if (s.optString("creator").equals(q.s("user_id")) && (ls.isEmpty() || ls.equals("1") || ls.equals(s.optString("manual_audit")))) rows.add(s);
        }
        return storePage(q, rows, "detail");
    }

    private JSONArray visitsOf(String storeId) {
        JSONArray a = new JSONArray();
        for (JSONObject v : st.visits.values()) {
            if (!v.optString("store_id").equals(storeId)) continue;
            JSONObject r = pick(v, "id", "create_time", "level", "progress", "plan_time", "text");
            put(r, "user_name", st.name(st.user(v.optString("user_id"))));
            a.put(r);
        }
        return a;
    }

    private Object storeDetail(Req q) throws Exception {
        JSONObject s = st.stores.get(q.s("id"));
        if (s == null) return fail(q, "门店不存在");
        lapse(s);
        JSONObject d = storeRow(s);
        for (String k : STORE) put(d, k, s.optString(k));
        JSONObject c = st.find(st.ref("cities"), "id", s.optString("city_id"));
        JSONObject r = c == null ? null : st.find(c.optJSONArray("regions"), "id", s.optString("region_id"));
        JSONObject t = st.find(st.ref("trades"), "id", s.optString("trade_id"));
        put(d, "cate_name", industry(s.optString("cate_id")).optString("name"));
        put(d, "deal_cate_name", join(subNames(s.optString("cate_id"), s.optString("deal_cate_type_id")), ","));
        put(d, "city_name", c == null ? "" : c.optString("name"));
        put(d, "region_name", r == null ? "" : r.optString("name"));
        put(d, "trade_name", t == null ? "" : t.optString("name"));
        put(d, "xpoint", num(s, "xpoint"));
        put(d, "ypoint", num(s, "ypoint"));
        put(d, "failure_reason", s.optString("failure_reason"));
        put(d, "owner", s.optString("owner"));
        return done(q, "获取成功", "detail", d, "visit", visitsOf(s.optString("id")));
    }

    private Object addVisit(Req q) throws Exception {
        JSONObject s = st.stores.get(q.s("pubsea_id"));
        if (!agent(q.s("user_id")) || s == null) return wrap(q, "details", 0, "门店不存在");
        if (!q.has("level") || !in(q.s("progress"), "1", "2", "3", "4")) return wrap(q, "details", 0, "请选择意向等级和进度");
        st.add(st.visits, "visit", obj("store_id", s.getString("id"), "user_id", q.s("user_id"), "create_time", q.has("create_time") ? q.s("create_time") : now(),
                "level", q.s("level"), "progress", q.s("progress"), "plan_time", q.s("plan_time"), "text", q.s("text")));
        return wrap(q, "details", 1, "拜访记录已保存");
    }

    /** Passed stores nobody holds. */
    private Object publicPool(Req q) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : st.stores.values()) {
            lapse(s);
            if (s.optInt("manual_audit") == 3 && s.optString("owner").isEmpty()) rows.add(s);
        }
        return storePage(q, rows, "list");
    }

    /** Stores I hold: menu_status 1 not signed yet, 2 signed. */
    private Object privatePool(Req q) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String ms = q.s("menu_status");
        for (JSONObject s : st.stores.values()) {
            lapse(s);
            boolean signed = s.optString("submit_status").equals("1");
            if (s.optString("owner").equals(q.s("user_id")) && (ms.isEmpty() || ms.equals("1") != signed)) rows.add(s);
        }
        return storePage(q, rows, "list");
    }

    private Object claim(Req q) throws Exception {
        JSONObject s = st.stores.get(q.s("id"));
        if (s != null) lapse(s);
        String msg = !agent(q.s("user_id")) ? "你还不是业务代理" : s == null || s.optInt("manual_audit") != 3 ? "门店不存在"
                : !s.optString("owner").isEmpty() ? "该门店已被抢占" : null;
        if (msg != null) return wrap(q, "detail", 0, msg);
        s.put("owner", q.s("user_id"));
        s.put("get_createtime", now());
        s.put("submit_status", JSONObject.NULL);
        return wrap(q, "detail", 1, "抢占成功，请在72小时内完成签约");
    }

    private Object visited(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : st.stores.values()) {
            for (JSONObject v : st.visits.values()) {
                if (v.optString("store_id").equals(s.optString("id")) && v.optString("user_id").equals(q.s("user_id"))) {
                    rows.add(s);
                    break;
                }
            }
        }
        return storePage(q, rows, "list");
    }

    /** A held store's signing form: tag 0 under review, 1 signed; without tag, a form to fill in, started from the store. */
    private Object signDetail(Req q) throws Exception {
        JSONObject s = st.stores.get(q.s("supplier_id"));
        if (s == null || !s.optString("owner").equals(q.s("user_id"))) return fail(q, "门店不存在");
        JSONObject sign = s.optJSONObject("sign");
        JSONObject r = done(q, "获取成功");
        String sub = s.optString("submit_status");
        if (signing(s)) put(r, "tag", sub.equals("1") ? 1 : 0);
        if (signing(s)) put(r, "msg", sub.equals("1") ? "已签约" : "审核中");
        if (signing(s)) q.message = r.optString("msg");
        String cate = sign != null ? sign.optString("deal_cate_id") : s.optString("cate_id");
        String subs = sign != null ? sign.optString("deal_cate_type_id") : s.optString("deal_cate_type_id");
        String city = sign != null ? sign.optString("city_id") : s.optString("city_id"), area = sign != null ? sign.optString("area_id") : s.optString("region_id");
        put(r, "name", sign != null ? sign.optString("name") : s.optString("supplier_name"));
        put(r, "dalei", industry(cate).optString("name"));
        put(r, "xiaolei", join(subNames(cate, subs), ";"));
        put(r, "xiaolei_id", subs);
        put(r, "deal_cate_id", cate);
        put(r, "area_id", city);
        put(r, "region_id", area);
        put(r, "city", place(city, area));
        put(r, "address", sign != null ? sign.optString("address") : s.optString("address"));
        put(r, "xpoint", sign != null ? sign.optString("xpoint") : s.optString("xpoint"));
        put(r, "ypoint", sign != null ? sign.optString("ypoint") : s.optString("ypoint"));
        put(r, "tel", sign != null ? sign.optString("tel") : s.optString("link_mobile"));
        put(r, "h_faren", sign != null ? sign.optString("h_faren") : s.optString("link_man"));
        for (String k : new String[]{"h_tel", "open_time", "h_name", "h_bank_info", "h_bank_user", "h_bank_name"}) {
            put(r, k, sign == null ? "" : sign.optString(k));
        }
        // the form takes a picture it is given as one already sent, so only sent ones are given
        for (String k : new String[]{"h_license", "h_supplier_logo", "sign_pic"}) {
            if (sign != null && !sign.optString(k).isEmpty()) put(r, k, sign.optString(k));
        }
        return r;
    }

    /** The agent sends a held store's signing data; it then waits for review. */
    private Object sign(Req q) throws Exception {
        JSONObject s = st.stores.get(q.s("id"));
        if (s == null || !s.optString("owner").equals(q.s("sender_id"))) return wrap(q, "detail", 0, "门店不存在");
        if (signing(s)) return wrap(q, "detail", 0, "签约资料已提交");
        if (!q.has("name") || !q.has("tel")) return wrap(q, "detail", 0, "请填写完整的签约资料");
        JSONObject sign = new JSONObject();
        for (String k : MERCHANT) sign.put(k, q.s(k));
        String[][] fallback = {{"city_id", "city_id"}, {"area_id", "region_id"}, {"address", "address"}, {"xpoint", "xpoint"}, {"ypoint", "ypoint"}};
        for (String[] f : fallback) if (sign.optString(f[0]).isEmpty()) sign.put(f[0], s.optString(f[1]));
        for (String k : new String[]{"h_license", "h_supplier_logo", "sign_pic"}) sign.put(k, st.image(q.s(k)));
        sign.put("h_supplier_image", st.images(q.s("h_supplier_image")));
        s.put("sign", sign);
        s.put("submit_status", "0");
        return wrap(q, "detail", 1, "签约资料已提交，等待审核");
    }

    // ---- SIM numbers: status 1 free, 2 taken (to activate), 3 activated ----

    private JSONObject numberRow(JSONObject n) {
        JSONObject r = pick(n, "id", "number", "name", "take_time", "active_time");
        put(r, "num_type", n.optInt("num_type"));
        put(r, "status", n.optInt("status", 1));
        return r;
    }

    private Object countNumbers(Req q) {
        int all = 0, active = 0, today = 0;
        String day = now().substring(0, 10);
        for (JSONObject n : st.numbers.values()) {
            if (!n.optString("owner").equals(q.s("owner_user")) || q.s("owner_user").isEmpty()) continue;
            all++;
            if (n.optInt("status") == 3) active++;
            if (n.optString("take_time").startsWith(day)) today++;
        }
        return wrap(q, "details", 1, "获取成功", "overall", String.valueOf(all), "total", String.valueOf(active), "dn", String.valueOf(today));
    }

    private Object myNumbers(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : st.numbers.values()) {
            if (n.optString("owner").equals(q.s("owner_user")) && !q.s("owner_user").isEmpty() && (!q.has("list_status") || q.s("list_status").equals(n.optString("status")))) {
                rows.add(numberRow(n));
            }
        }
        JSONObject r = page(q, rows, new JSONObject(), "detail");
        q.message = "获取成功";
        return r;
    }

    /** Free numbers of one carrier (num_type_sea 1 CMCC, 2 CUC, 3 CT), searched by digits (num). */
    private Object freeNumbers(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : st.numbers.values()) {
            if (n.optInt("status", 1) == 1 && n.optString("num_type").equals(q.s("num_type_sea")) && n.optString("number").contains(q.s("num"))) rows.add(numberRow(n));
        }
        JSONObject r = page(q, rows, new JSONObject(), "detail");
        q.message = "获取成功";
        return r;
    }

    private Object takeNumber(Req q) throws Exception {
        JSONObject n = st.numbers.get(q.s("id"));
        String msg = !agent(q.s("owner_user")) ? "你还不是业务代理" : n == null || !n.optString("number").equals(q.s("num")) ? "号码不存在"
                : n.optInt("status", 1) != 1 ? "该号码已被领取" : null;
        if (msg != null) return wrap(q, "details", 0, msg);
        n.put("status", 2);
        n.put("owner", q.s("owner_user"));
        n.put("take_time", now());
        return wrap(q, "details", 1, "领取成功");
    }

    private Object activate(Req q) throws Exception {
        JSONObject n = st.numbers.get(q.s("id"));
        if (n == null || !n.optString("owner").equals(q.s("owner_user")) || !n.optString("number").equals(q.s("num")) || n.optInt("status") != 2) {
            return wrap(q, "details", 0, "该号码不能激活");
        }
        n.put("status", 3);
        n.put("active_time", now());
        n.put("equip_id", q.s("equip_id"));
        return wrap(q, "details", 1, "激活成功");
    }

    private Object numberInfo(Req q) {
        for (JSONObject n : st.numbers.values()) {
            if (n.optString("number").equals(q.s("number"))) {
                JSONObject d = pick(n, "name", "act_pay", "country", "city", "epc", "yuyin", "tea_yuyin", "detail");
                put(d, "number", n.optString("number"));
                return done(q, "获取成功", "details", d);
            }
        }
        return fail(q, "号码不存在");
    }
}
