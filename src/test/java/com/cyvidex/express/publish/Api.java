package com.cyvidex.express.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.cyvidex.express.TestHost;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Taps, texts, and the back-end stand-in's state as other clients (lists, couriers) read it. */
final class Api {

    static JSONObject call(String route, String... kv) throws Exception {
        String[] r = route.split("/");
        String[] form = new String[kv.length + 4];
        form[0] = "ctl";
        form[1] = r[0];
        form[2] = "act";
        form[3] = r[1];
        System.arraycopy(kv, 0, form, 4, kv.length);
        return TestHost.post(form);
    }

    /** The newest order the user published of a type, as the user's order list shows it. */
    static JSONObject myLatest(String user, String type) throws Exception {
        return call("distribute/get_myfbdistributeList", "user_id", user, "dis_status", "1", "model_status", type)
                .getJSONArray("distributes").getJSONObject(0);
    }

    static String fields(JSONObject o, String... names) {
        StringBuilder b = new StringBuilder();
        for (String n : names) b.append(b.length() > 0 ? " " : "").append(o.optString(n));
        return b.toString();
    }

    static double balance(String user) throws Exception {
        return call("user_center/wallet", "user_id", user).getJSONObject("user_info").getDouble("money");
    }

    /** A new customer account (balance 0), signed in. */
    static String newUser(String phone) throws Exception {
        TestHost.start();
        String id = call("user/doregister", "user_name", "u" + phone, "user_email", phone, "user_pwd", "123456").getString("id");
        TestHost.signIn(RuntimeEnvironment.getApplication(), id);
        return id;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view; returns the screen it asked for (earlier ones, e.g. the permission request, dropped). */
    static Intent tap(Activity a, int view) {
        shadowOf(a).clearNextStartedActivities();
        TestHost.click(a.findViewById(view));
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the time picker of the field and confirms the time it shows (now). */
    static String pickTime(Activity a, int field) {
        TestHost.click(a.findViewById(field));
        ArrayList<View> ok = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        TestHost.click(ok.get(0));
        return text(a, field);
    }

    static void toast(final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /** The payment chooser, once the server's payment list has filled it. */
    static View payPopup() throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.ll_pay_yue).getVisibility() == View.VISIBLE;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void pay(View popup, int way) {
        TestHost.click(popup.findViewById(way));
        TestHost.click(popup.findViewById(R.id.btn_pay));
    }
}
