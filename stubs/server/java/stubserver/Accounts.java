// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): accounts (sms/*, user/*,
// login_rec/*, avatar and device token).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class Accounts extends Base {

    Accounts(State st) {
        super(st);
    }

    @Override
    Object handle(String route, Req q) throws Exception {
        switch (route) {
            case "sms/send_sms_code": return sendCode(q);
            case "user/doregister": return register(q);
            case "user/dologin": return login(q);
            case "user/dophlogin": return smsLogin(q);
            case "user/loginout": return logout(q);
            case "user/api_testing": return testing(q);
            case "user/phmodifypassword": return resetPwd(q);
            case "user/revise_code": return changePwd(q);
            case "user/updateUserInfo": return updateInfo(q);
            case "user/getUserById": return userInfo(q);
            case "login_rec/rec_login": return referrer(q);
            case "distribute_sender/upload_avatar": return avatar(q);
            case "distribute/user_account": return deviceToken(q);
            default: return null;
        }
    }

    private Object sendCode(Req q) {
        String m = q.s("mobile");
        if (!m.matches("1\\d{10}")) return fail(q, "请输入正确的手机号");
        st.sendCode(m);
        return done(q, "验证码已发送");
    }

    private Object register(Req q) throws Exception {
        String name = q.s("user_name"), key = q.s("user_email"), pwd = q.s("user_pwd");
        if (name.isEmpty() || key.isEmpty() || pwd.isEmpty()) return fail(q, "请填写完整的注册信息");
        if (st.findUser(name) != null || st.findUser(key) != null) return fail(q, "该用户已注册");
        boolean phone = key.matches("1\\d{10}");
        JSONObject u = st.newUser(name, phone ? key : null, phone ? "" : key, null);
        st.setPwd(u, State.md5(pwd));
        return done(q, "注册成功", "id", u.getString("id"));
    }

    private Object login(Req q) throws Exception {
        JSONObject u = st.findUser(q.s("user_key"));
        if (u == null || !st.checkPwd(u, State.md5(q.s("user_pwd")))) return fail(q, "账号或密码错误");
        return signIn(q, u, 1);
    }

    private Object smsLogin(Req q) throws Exception {
        String m = q.s("mobile");
        if (!st.takeCode(m, q.s("sms_verify"))) return fail(q, "验证码错误");
        JSONObject u = st.byMobile(m);
        if (u != null) return signIn(q, u, 1);
        u = st.newUser(m, m, "", null);
        u.put("is_tmp", "1");
        return signIn(q, u, 0);
    }

    /**
     * A login keeps the token it hands out and the device identifiers it came with; a later login
     * replaces them, which ends the earlier device's session (see user/api_testing).
     */
    private Object signIn(Req q, JSONObject u, int typeLogin) throws Exception {
        String token = st.token();
        JSONArray devices = new JSONArray();
        for (String d : new String[]{q.s("device_token"), q.s("equip_id"), q.token}) if (!d.isEmpty()) devices.put(d);
        u.put("token", token);
        u.put("devices", devices);
        u.put("login_device", q.s("device_token"));
        u.put("login_time", now());
        return done(q, "登录成功", "id", u.getString("id"), "is_tmp", u.getString("is_tmp"), "user_name", u.getString("user_name"),
                "mobile", u.opt("mobile"), "token", token, "type_login", typeLogin);
    }

    private Object logout(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        u.put("token", "");
        u.put("devices", new JSONArray());
        return done(q, "已退出登录");
    }

    /**
     * Still logged in on this device: the poll's device token is the one the latest login came
     * with (both empty on a device without a push id), or its token header is among that login's.
     */
    private Object testing(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        if (u.optString("token").isEmpty()) return fail(q, "登录已失效，请重新登录");
        if (q.s("device_token").equals(u.optString("login_device"))) return done(q, "登录正常");
        JSONArray devices = u.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) if (q.token.equals(devices.getString(i))) return done(q, "登录正常");
        return fail(q, "您的账号已在其他设备登录");
    }

    private Object resetPwd(Req q) throws Exception {
        JSONObject u = st.byMobile(q.s("mobile"));
        if (u == null) return fail(q, "该手机号未注册");
        if (!st.takeCode(q.s("mobile"), q.s("sms_verify"))) return fail(q, "验证码错误");
        if (q.s("new_pwd").length() < 6) return fail(q, "密码不能少于6位");
        st.setPwd(u, State.md5(q.s("new_pwd")));
        return done(q, "密码已重置");
    }

    /** The change-password form sends both passwords as MD5. */
    private Object changePwd(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        if (!st.checkPwd(u, q.s("old_pwd"))) return fail(q, "原密码错误");
        if (!q.s("new_pwd").matches("[0-9a-fA-F]{32}")) return fail(q, "新密码无效");
        st.setPwd(u, q.s("new_pwd"));
        return done(q, "修改成功");
    }

    /** Completes an SMS account with a user name and password. */
    private Object updateInfo(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        String name = q.s("user_name");
        String msg = u == null ? "用户不存在" : name.isEmpty() ? "请输入用户名" : q.s("user_pwd").length() < 6 ? "密码不能少于6位" : null;
        JSONObject other = st.findUser(name);
        if (msg == null && other != null && other != u) msg = "该用户名已被使用";
        if (msg != null) return fail(q, msg, "is_flag", "0", "retmsg", msg);
        u.put("user_name", name);
        u.put("is_tmp", "0");
        st.setPwd(u, State.md5(q.s("user_pwd")));
        return done(q, "信息已完善", "is_flag", "1", "retmsg", "信息已完善");
    }

    /** Profile of the "Me" tab: balance, level, badges, and the latest order I published. */
    private Object userInfo(Req q) throws Exception {
        JSONObject u = st.user(q.has("id") ? q.s("id") : q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        int unpaid = 0, running = 0;
        JSONObject recent = null;
        for (JSONObject o : st.orders.values()) {
            if (!o.optString("pd_user").equals(u.getString("id"))) continue;
            if (o.optString("st").equals("unpaid")) unpaid++;
            if (in(o.optString("st"), "open", "taken", "picked", "working", "stopped", "refund", "appeal")) running++;
            recent = o;
        }
        JSONObject r = done(q, "获取成功", "user_name", u.getString("user_name"), "mobile", u.opt("mobile"), "is_tmp", u.getString("is_tmp"),
                "money", money(st.balance(u)), "score", u.optInt("score"), "level", st.level(u), "avatar", u.optString("avatar"),
                "count_dfk", unpaid, "count_jxz", running, "fb_time", null);
        if (recent != null) {
            JSONObject t = st.user(recent.optString("taker"));
            put(r, "fb_time", recent.getString("fb_time"));
            put(r, "real_name", t != null ? st.name(t) : recent.optString("sh_user"));
            put(r, "tel", t != null ? st.phone(t) : recent.optString("sh_tel"));
            put(r, "avatar_url", t != null ? t.optString("avatar") : "");
            put(r, "status_order", String.valueOf(Orders.progress(recent)));
            put(r, "order_id", recent.getString("id"));
            put(r, "model_type", recent.getString("model_type"));
        }
        return r;
    }

    /** number is my own mobile, member the referrer's. */
    private Object referrer(Req q) throws Exception {
        JSONObject u = st.byMobile(q.s("number")), ref = st.byMobile(q.s("member"));
        String msg = u == null ? "用户不存在" : !u.optString("referrer").isEmpty() ? "您已填写过推荐人"
                : ref == null ? "推荐人不存在" : ref == u ? "不能推荐自己" : null;
        if (msg != null) return wrap(q, "details", 0, msg);
        u.put("referrer", ref.getString("id"));
        return wrap(q, "details", 1, "推荐人填写成功");
    }

    /** The avatar comes as Base64 text in the form, or as a file part of a multipart post. */
    private Object avatar(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null) return fail(q, "用户不存在");
        String url = q.files.containsKey("avatar") ? st.save(q.files.get("avatar")) : st.image(q.s("avatar"));
        if (!url.startsWith(st.base)) return fail(q, "上传失败");
        u.put("avatar", url);
        return done(q, "上传成功", "avatar_url", url);
    }

    private Object deviceToken(Req q) throws Exception {
        JSONObject u = st.user(q.s("user_id"));
        if (u == null || !q.has("devicetoken")) return fail(q, "参数错误");
        u.put("device_token", q.s("devicetoken"));
        return done(q, "保存成功");
    }
}
