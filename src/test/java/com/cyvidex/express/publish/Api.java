package com.cyvidex.express.publish;

import android.app.Activity;
import android.content.Intent;

import cc.eltanix.models.ModelBase;

import com.cyvidex.express.TestHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Taps that open a screen, and the back-end stand-in's state as another client (list, detail, courier side) reads it. */
final class Api {

    static JSONObject call(String route, String... kv) throws Exception {
        String[] r = route.split("/");
        StringBuilder form = new StringBuilder("i_type=2&r_type=1&from=app&ctl=" + r[0] + "&act=" + r[1]);
        for (int i = 0; i + 1 < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ModelBase.HOST + "mapi/index.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Taps the view and returns the screen it asked for (earlier ones, e.g. the permission request, are dropped). */
    static Intent tap(Activity a, int view) {
        shadowOf(a).clearNextStartedActivities();
        TestHost.click(a.findViewById(view));
        return shadowOf(a).getNextStartedActivity();
    }

    /** A new customer account (balance 0), signed in; returns its id. */
    static String newUser(String phone) throws Exception {
        TestHost.start();
        String id = call("user/doregister", "user_name", "u" + phone, "user_email", phone, "user_pwd", "123456").getString("id");
        TestHost.signIn(RuntimeEnvironment.getApplication(), id);
        return id;
    }

    static void toast(final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    static double balance(String userId) throws Exception {
        return call("user_center/wallet", "user_id", userId).getJSONObject("user_info").getDouble("money");
    }
}
