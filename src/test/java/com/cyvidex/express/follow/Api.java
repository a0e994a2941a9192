package com.cyvidex.express.follow;

import cc.eltanix.models.ModelBase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/** Brings orders into a state through the back-end stand-in, with the form posts the app sends. */
final class Api {

    static JSONObject post(String... kv) throws Exception {
        StringBuilder b = new StringBuilder("i_type=2&r_type=1&from=app");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ModelBase.HOST + "mapi/index.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** distribute/fb_distribute with the app's fields, then, if paid, a balance payment (PAY(2)). */
    static String publish(String uid, String type, String disType, boolean paid) throws Exception {
        String id = post("ctl", "distribute", "act", "fb_distribute", "model_type", type, "dis_type", disType,
                "get_location", "海陵区学府路15号", "send_location", "海陵区坡子街30号", "get_x", "119.9522", "get_y", "32.4556",
                "send_x", "120.0143", "send_y", "32.5071", "fh_id", "0", "fh_user", "王五", "fh_tel", "13800000003", "sh_id", "0",
                "sh_user", "赵先生", "sh_tel", "13900000021", "fh_time", "立即取件", "description", "", "is_box", "0", "is_car", "0",
                "is_collection", "0", "collection", "0.0", "fee", "2.0", "money", "16.0", "pd_user", uid, "from_url", "0",
                "job_num", "2", "job_fee", "8", "uni_id", "1", "wm_price", "3", "wm_count", "2", "upstairs", "0").getString("disid");
        if (paid) post("ctl", "distribute_pay", "act", "getPaymentCode", "user_id", uid, "pay_from", "2", "payment_id", "1", "disid", id);
        return id;
    }

    /** A courier-side action (qd_dis, qh_dis, sd_dis, work_sign) on order id by user uid. */
    static JSONObject courier(String act, String id, String uid) throws Exception {
        return post("ctl", "distribute", "act", act, "id", id, "user_id", uid, "m_longitude", "119.9522", "m_latitude", "32.4556");
    }
}
