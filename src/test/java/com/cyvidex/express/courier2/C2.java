package com.cyvidex.express.courier2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cc.eltanix.models.ModelBase;

import com.cyvidex.express.TestHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the courier-side tests: set-up posts to the back-end, waits, a picked photo. */
final class C2 {

    private static final Random RANDOM = new Random();

    /** A form post to the stand-in back-end, as the app's models send it. */
    static JSONObject post(String... kv) throws Exception {
        StringBuilder b = new StringBuilder("i_type=2&r_type=1&from=app");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ModelBase.HOST + "mapi/index.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(b.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The seed's courier kept for these tests. */
    static final String COURIER = "61";

    /**
     * A city-delivery order of 1 yuan that seed customer 1 publishes and pays with the balance
     * and the test courier grabs; delivered, when done, so the courier is paid. Its id.
     */
    static String task(boolean done) throws Exception {
        String id = post("ctl", "distribute", "act", "fb_distribute", "pd_user", "1", "model_type", "8", "dis_type", "1", "money", "1",
                "get_location", "海陵区学府路15号", "send_location", "海陵区坡子街30号", "get_x", "119.9522", "get_y", "32.4556",
                "send_x", "119.9600", "send_y", "32.4600", "fh_user", "张三", "fh_tel", "13800000001", "sh_user", "赵先生", "sh_tel", "13900000021").getString("disid");
        post("ctl", "distribute_pay", "act", "getPaymentCode", "user_id", "1", "pay_from", "2", "payment_id", "1", "disid", id);
        for (String act : done ? new String[]{"qd_dis", "qh_dis", "sd_dis"} : new String[]{"qd_dis"}) {
            post("ctl", "distribute", "act", act, "id", id, "user_id", COURIER);
        }
        return id;
    }

    /** A new phone number. */
    static String phone() {
        return "1370" + (1000000 + RANDOM.nextInt(9000000));
    }

    /** Registers a new user with that phone (code sent first, as the register screen does); its id. */
    static String register(String phone) throws Exception {
        post("ctl", "sms", "act", "send_sms_code", "mobile", phone);
        return post("ctl", "user", "act", "doregister", "user_name", phone, "user_email", phone, "user_pwd", "123456").getString("id");
    }

    static void awaitToast(final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /** Waits until the deposit popup of the screen has its payment ways from the back-end (what a user waits to see). */
    static void awaitPayWays(final Activity a) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                java.util.Map<?, ?> ways = ReflectionHelpers.getField(a, "paymentIdMap");
                return ways != null && ways.size() > 0;
            }
        });
    }

    /** Waits for the screen the activity starts next (past the permission request) and returns its intent. */
    static Intent awaitStarted(Activity a) throws Exception {
        final ShadowActivity s = shadowOf(a);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return next(s) != null; }
        });
        return s.getNextStartedActivity();
    }

    /** The next screen started, past the permission requests every screen makes. */
    static Intent next(ShadowActivity s) {
        Intent i;
        while ((i = s.peekNextStartedActivity()) != null && i.getComponent().getClassName().endsWith("PermissionActivity")) s.getNextStartedActivity();
        return i;
    }

    /** The next screen started for a result, past the permission requests. */
    static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()).intent.getComponent().getClassName().endsWith("PermissionActivity")) continue;
        return r;
    }

    /** Taps a photo slot (a view, or an item of a photo grid) and answers the picker with a fresh image file. */
    static void pickPhoto(Activity a, View slot) throws Exception {
        if (slot.getParent() instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) slot.getParent();
            grid.performItemClick(slot, grid.indexOfChild(slot), 0);
        } else {
            TestHost.click(slot);
        }
        ShadowActivity.IntentForResult picker = nextForResult(a);
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }
}
