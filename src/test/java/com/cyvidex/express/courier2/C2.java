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

    /** Waits for the screen the activity starts next (past the permission request) and returns its intent. */
    static Intent awaitStarted(Activity a) throws Exception {
        final ShadowActivity s = shadowOf(a);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = s.peekNextStartedActivity();
                if (i != null && i.getComponent().getClassName().endsWith("PermissionActivity")) s.getNextStartedActivity();
                return s.peekNextStartedActivity() != null;
            }
        });
        return s.getNextStartedActivity();
    }

    /** Taps a photo slot (a view, or an item of a photo grid) and answers the picker with a fresh image file. */
    static void pickPhoto(Activity a, View slot) throws Exception {
        if (slot.getParent() instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) slot.getParent();
            grid.performItemClick(slot, grid.indexOfChild(slot), 0);
        } else {
            TestHost.click(slot);
        }
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }
}
