package com.cyvidex.express.follow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.cyvidex.express.TestHost;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Orders brought into a state with the form posts the app sends, and waits on the screens. */
final class Api {


    /** distribute/fb_distribute with the app's fields (16 yuan; 2 staff at 8), then, if paid, PAY(2) from the balance. */
    static String publish(String uid, String type, String disType, boolean paid) throws Exception {
        String id = TestHost.post("ctl", "distribute", "act", "fb_distribute", "model_type", type, "dis_type", disType,
                "get_location", "海陵区学府路15号", "send_location", "海陵区坡子街30号", "get_x", "119.9522", "get_y", "32.4556",
                "send_x", "120.0143", "send_y", "32.5071", "fh_id", "0", "fh_user", "王五", "fh_tel", "13800000003", "sh_id", "0",
                "sh_user", "赵先生", "sh_tel", "13900000021", "fh_time", "立即取件", "description", "", "is_box", "0", "is_car", "0",
                "is_collection", "0", "collection", "0.0", "fee", "2.0", "money", "16.0", "pd_user", uid, "from_url", "0",
                "job_num", "2", "job_fee", "8", "uni_id", "1", "wm_price", "3", "wm_count", "2", "upstairs", "0").getString("disid");
        if (paid) TestHost.post("ctl", "distribute_pay", "act", "getPaymentCode", "user_id", uid, "pay_from", "2", "payment_id", "1", "disid", id);
        return id;
    }

    /** Courier-side actions (qd_dis, qh_dis, sd_dis, work_sign) on order id by user uid. */
    static void courier(String id, String uid, String... acts) throws Exception {
        for (String act : acts) TestHost.post("ctl", "distribute", "act", act, "id", id, "user_id", uid, "m_longitude", "119.9", "m_latitude", "32.4");
    }

    static <T extends Activity> T open(Class<T> screen, String key, String id) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, id)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until view id under root shows text. */
    static void shows(final View root, final int id, final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text(root, id).equals(text); }
        });
    }

    static void shows(Activity a, int id, String text) throws Exception {
        shows(a.getWindow().getDecorView(), id, text);
    }

    /** Taps view and returns the toast that the reply brings. */
    static String toast(View tap) throws Exception {
        ShadowToast.reset();
        TestHost.click(tap);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(i);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
