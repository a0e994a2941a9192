// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): payments, balance, bills,
// withdrawals and the WeChat/Alipay payout accounts. A balance payment settles at once; WeChat and
// Alipay payments are handed out as signed requests and stay pending, since no payment service
// answers here.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class Wallet extends Base {

    Wallet(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "distribute_pay/getPaymentList": return payWays(q);
            case "distribute_pay/getPaymentCode": return pay(q);
            case "user_center/wallet": return wallet(q);
            case "user_center/getBill": return bills(q);
            case "user_center/billDetail": return bill(q);
            case "mch_pay/withdrawals": return withdraw(q);
            case "distribute_sender/getCash": return cash(q);
            case "distribute_sender/binding": return binding(q);
            case "distribute_sender/bang_account": return bind(q);
            case "mch_pay/author_str_alipay": return authString(q);
            case "mch_pay/author_alipay_callback": return authInfo(q);
            default: return null;
        }
    }

    /** pay_from: 1 courier deposit, 2 an order, 3 recharge (which the balance cannot pay). */
    private Object payWays(Req q) {
        JSONArray a = new JSONArray();
        for (JSONObject p : list(st.ref("payments"))) {
            if (q.s("pay_from").equals("3") && p.optString("way").equals("balance")) continue;
            a.put(obj("id", p.optString("id"), "name", p.optString("name"), "logo", st.url(p.optString("logo"))));
        }
        return done(q, "获取成功", "payments", a);
    }

    private static JSONObject payReply(Req q, boolean ok, String msg, Object... kv) {
        JSONObject r = say(q, ok ? 1 : 0, msg, kv);
        put(r, "pay_status", ok ? "1" : "0");
        put(r, "pay_msg", msg);
        return r;
    }

    private Object pay(Req q) throws Exception {
        String uid = q.s("user_id"), from = q.s("pay_from");
        JSONObject u = st.user(uid), way = st.find(st.ref("payments"), "id", q.s("payment_id"));
        JSONObject o = null, s = null;
        double amount = 0;
        String what = null, err = null;
        if (u == null) err = "请先登录";
        else if (way == null) err = "请选择支付方式";
        else if (from.equals("1")) {
            s = st.senders.get(uid);
            err = s == null ? "请先提交配送员资料" : s.optString("is_auth").equals("1") ? "您已缴纳保证金" : null;
            amount = st.seed.optDouble("deposit");
            what = "配送员保证金";
        } else if (from.equals("2")) {
            o = st.orders.get(q.s("disid"));
            err = o == null || !o.optString("pd_user").equals(uid) ? "订单不存在" : !o.optString("st").equals("unpaid") ? "订单已支付或已取消" : null;
            amount = o == null ? 0 : num(o, "money");
            what = "订单支付";
        } else if (from.equals("3")) {
            amount = Math.round(q.d("money") * 100) / 100.0;
            err = amount <= 0 ? "请输入充值金额" : way.optString("way").equals("balance") ? "充值不能使用余额支付" : null;
            what = "余额充值";
        } else {
            err = "支付类型有误";
        }
        if (err != null) return payReply(q, false, err);
        String kind = way.optString("way");
        if (kind.equals("balance")) {
            if (st.balance(u) < amount) return payReply(q, false, "余额不足");
            st.move(uid, -amount, 3, what, way.optString("name"), o == null ? null : o.getString("id"), null);
            if (s != null) {
                s.put("is_auth", "1");
                s.put("is_pay", "1");
                s.put("deposit", money(amount));
            }
            if (o != null) {
                o.put("st", "open");
                o.put("paid", money(amount));
                o.put("pay_way", way.optString("name"));
                o.put("pay_time", now());
            }
            return payReply(q, true, "支付成功");
        }
        if (!kind.equals("wechat") && !kind.equals("alipay")) return payReply(q, false, "暂不支持" + way.optString("name"));
        JSONObject p = st.add(st.payments, "payment", obj("user_id", uid, "pay_from", from, "disid", o == null ? "" : o.getString("id"),
                "amount", money(amount), "way", kind, "subject", what, "create_time", now(), "state", "pending"));
        String no = "TCH" + System.currentTimeMillis() + p.getString("id");
        p.put("out_trade_no", no);
        if (kind.equals("wechat")) {
            JSONObject ios = obj("appid", st.seed.optString("wechat_appid"), "partnerid", st.seed.optString("wechat_mch_id"),
                    "prepayid", "wx" + no, "package", "Sign=WXPay", "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is taken from this object's JSON text with no merchant key, in this stub,
            // unlike WeChat Pay, which signs the request's key=value pairs, sorted by key and
            // joined with the merchant's API key.
            put(ios, "sign", State.md5(ios.toString()).toUpperCase());
            return payReply(q, true, "请在微信中完成支付", "sign_pay_code", obj("config", obj("ios", ios)));
        }
        String order = "app_id=" + st.seed.optString("alipay_app_id") + "&biz_content="
                + URLEncoder.encode(obj("out_trade_no", no, "total_amount", money(amount), "subject", what, "product_code", "QUICK_MSECURITY_PAY").toString(), "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
        // The sign here is worked out from the order string alone, with no private key, in this
        // stub, unlike Alipay's RSA2 scheme, which signs that string with the merchant's RSA
        // private key.
        return payReply(q, true, "请在支付宝中完成支付", "sign_pay_code", order + "&sign=" + State.sha256(order));
    }

    private int coupons(String uid) {
        int n = 0;
        for (JSONObject e : st.entries.values()) {
            JSONObject c = e.optJSONObject("coupons");
            if (c != null && c.has(uid)) n++;
        }
        return n;
    }

    private Object wallet(Req q) {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        return done(q, "获取成功", "user_info", obj("money", money(st.balance(u)), "score", String.valueOf(u.optInt("score")), "yhq", coupons(u.optString("id"))));
    }

    /** bill_status: 1 all, 2 income, 3 expense, 4 refunds; newest first. */
    private Object bills(Req q) {
        String uid = q.s("user_id"), kind = q.s("bill_status");
        List<JSONObject> rows = new ArrayList<>();
        double sum = 0;
        for (JSONObject b : st.bills.values()) {
            if (!b.optString("user_id").equals(uid) || !(kind.equals("1") || kind.isEmpty() || kind.equals(b.optString("kind")))) continue;
            rows.add(0, pick(b, "id", "count_flag", "money", "msg", "past_time", "img_url", "type", "dis_id"));
            sum += num(b, "money");
        }
        JSONObject out = page(q, rows, obj("sum", (int) Math.round(sum)), "log");
        q.message = "获取成功";
        return out;
    }

    private Object bill(Req q) {
        JSONObject b = st.bills.get(q.s("id"));
        if (b == null) return fail(q, "账单不存在");
        JSONObject other = st.user(b.optString("other")), me = st.user(b.optString("user_id"));
        return done(q, "获取成功", "list", obj("user_name", other != null ? st.name(other) : st.name(me), "create_time", b.optString("create_time"),
                "img_url", b.optString("img_url"), "money", b.optString("money"), "real_money", b.optString("money"), "serve_money", "0.00",
                "type", b.optString("type"), "msg", b.optString("msg")));
    }

    /** dz_flag 1 to the bound WeChat account, 2 to the bound Alipay account; answered in each service's reply form. */
    private Object withdraw(Req q) throws Exception {
        String uid = q.s("user_id"), flag = q.s("dz_flag");
        JSONObject u = st.user(uid);
        double amount = Math.round(q.d("amount") * 100) / 100.0;
        String err = u == null ? "用户不存在" : !in(flag, "1", "2") ? "提现方式有误" : amount <= 0 ? "提现金额有误" : amount > st.balance(u) ? "余额不足"
                : flag.equals("1") && u.optString("wx_openid").isEmpty() ? "请先绑定微信" : flag.equals("2") && u.optString("ali_account").isEmpty() ? "请先绑定支付宝" : null;
        String no = "W" + System.currentTimeMillis();
        if (err == null) st.move(uid, -amount, 3, flag.equals("1") ? "提现到微信" : "提现到支付宝", flag.equals("1") ? "微信" : "支付宝", null, null);
        if (flag.equals("2")) {
            JSONObject r = err == null ? obj("code", "10000", "msg", "Success", "out_biz_no", no, "pay_date", now())
                    : obj("code", "40004", "msg", "Business Failed", "sub_msg", err);
            return say(q, err == null ? 1 : 0, err == null ? "提现成功" : err, "alipay_return", obj("alipay_fund_trans_toaccount_transfer_response", r));
        }
        String code = err == null ? "SUCCESS" : "FAIL";
        return say(q, err == null ? 1 : 0, err == null ? "提现成功" : err, "return_code", code, "result_code", code, "partner_trade_no", no,
                "err_code_des", err == null ? "" : err);
    }

    /** After a withdrawal: what is left to withdraw. */
    private Object cash(Req q) {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        return done(q, "获取成功", "income", Math.round(st.balance(u) * 100) / 100.0);
    }

    /** w_status / z_status: 0 bound, 1 not bound. */
    private Object binding(Req q) {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        return done(q, "获取成功", "w_status", u.optString("wx_openid").isEmpty() ? 1 : 0, "d_name", u.optString("wx_name"),
                "d_headimg", u.optString("wx_headimg"), "z_status", u.optString("ali_account").isEmpty() ? 1 : 0,
                "z_name", u.optString("ali_name"), "z_headimg", u.optString("ali_headimg"), "z_account", u.optString("ali_account"));
    }

    /** type 1 WeChat, 2 Alipay; operation 1 bind, 2 unbind. */
    private Object bind(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        String type = q.s("type"), op = q.s("operation");
        String[] keys = type.equals("1") ? new String[]{"wx_openid", "wx_name", "wx_headimg"} : new String[]{"ali_account", "ali_name", "ali_headimg"};
        String[] from = type.equals("1") ? new String[]{"d_openid", "d_name", "d_headimg"} : new String[]{"z_account", "z_name", "z_headimg"};
        if (u == null || !in(type, "1", "2") || !in(op, "1", "2")) return fail(q, "参数错误");
        if (op.equals("1")) {
            if (!q.has(from[0])) return fail(q, "绑定失败，缺少账号");
            for (int i = 0; i < 3; i++) u.put(keys[i], q.s(from[i]));
            if (type.equals("2")) u.put("ali_real_name", q.s("real_name"));
            return done(q, "绑定成功");
        }
        if (u.optString(keys[0]).isEmpty()) return fail(q, "尚未绑定");
        for (String k : keys) u.put(k, "");
        return done(q, "解绑成功");
    }

    private Object authString(Req q) {
        String s = "apiname=com.alipay.account.auth&app_id=" + st.seed.optString("alipay_app_id") + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + st.seed.optString("alipay_pid")
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + st.token();
        return done(q, "获取成功", "auth_str", s + "&sign=" + State.sha256(s));
    }

    /** The Alipay user behind an authorisation code. */
    private Object authInfo(Req q) {
        if (!q.has("app_auth_code")) return fail(q, "授权码无效");
        String h = State.md5(q.s("app_auth_code"));
        String id = "2088" + String.format("%012d", new java.math.BigInteger(h.substring(0, 12), 16).mod(java.math.BigInteger.valueOf(1000000000000L)));
        return done(q, "获取成功", "ali_user_id", id, "ali_nick_name", "支付宝用户" + id.substring(id.length() - 4),
                "ali_avatar", st.url("img/alipay-" + id + ".png"));
    }
}
