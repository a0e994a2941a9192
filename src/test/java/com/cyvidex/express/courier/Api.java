package com.cyvidex.express.courier;

import com.cyvidex.express.TestHost;


import org.json.JSONObject;

/** The publisher's side, as the app's form posts send it. */
final class Api {


    /**
     * A paid order at the stand-in GPS point. kind "8": user 1's delivery to a contact of the
     * given sex ("0" male, "1" female); "9": user 1's campus job; "28": the merchant's (user 3)
     * hiring post for two; "10": the merchant's takeaway delivery.
     */
    static String publish(String kind, String receiverSex) throws Exception {
        boolean eight = kind.equals("8"), mch = kind.equals("28") || kind.equals("10");
        String user = mch ? "3" : "1", sh = "0";
        if (eight) sh = TestHost.post("ctl", "distribute", "act", "add_linkuser", "user_id", user, "nick_name", "收货人",
                "sex", receiverSex, "tel", "13912345678").getString("id");
        String id = TestHost.post("ctl", "distribute", "act", "fb_distribute", "model_type", kind.equals("28") ? "9" : kind,
                "dis_type", eight ? "1" : kind.equals("9") ? "21" : kind.equals("10") ? "40" : "28",
                "get_location", "青柳苑小区", "send_location", eight ? "鼓楼商业广场" : "", "get_x", "119.931",
                "get_y", "32.4605", "send_x", eight ? "119.94" : "", "send_y", eight ? "32.47" : "", "fh_id", "0",
                "fh_user", "张三", "fh_tel", "13800000001", "sh_id", sh, "sh_user", "收货人", "sh_tel", "13912345678",
                "fh_time", "立即取件", "description", "测试订单", "is_box", "0", "is_car", "0", "is_collection", "0",
                "collection", "0.0", "fee", "1.0", "money", "5.0", "pd_user", user, "from_url", "0",
                "job_num", "2", "job_fee", "2.5", "uni_id", "1", "wm_price", "2.5", "wm_count", "2", "upstairs", "0")
                .getString("disid");
        TestHost.post("ctl", "distribute_pay", "act", "getPaymentCode", "pay_from", "2", "payment_id", "1", "disid", id, "user_id", user);
        return id;
    }

    /** The state text the publisher's order screens show (distribute/get_myfb_dis). */
    static String publisherSees(String id) throws Exception {
        JSONObject o = TestHost.post("ctl", "distribute", "act", "get_myfb_dis", "id", id, "pd_user", "1");
        if (o.getInt("status") == 0) o = TestHost.post("ctl", "distribute", "act", "get_myfb_dis", "id", id, "pd_user", "3");
        return o.getJSONObject("dis_status").getString("message");
    }
}
