/*
 * Builds back-end state and waits for the courier tests through form posts and screen polling.
 * task, register and application post straight to the back-end through TestHost. The await helpers
 * poll a toast, a text view or a reflected field until it matches. pickPhoto taps a photo slot,
 * then sends a freshly written PNG back to the screen as the picker's result.
 */
package com.cyvidex.express.courierbusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;


import com.cyvidex.express.TestHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps the courier-side tests share: set-up posts to the back-end, waits, a picked photo. */
final class CourierSteps {

    /** The seed's courier kept for these tests. */
    static final String COURIER = "65";


    /** A 1-yuan delivery that customer 1 publishes and pays and the test courier grabs (and delivers, if done). */
    static String task(boolean done) throws Exception {
        // The returned disid is what the pay and courier posts below refer to, so publishing must
        // come first.
        String id = TestHost.post("ctl", "distribute", "act", "fb_distribute", "pd_user", "1", "model_type", "8", "dis_type", "1", "money", "1",
                "get_location", "海陵区学府路15号", "send_location", "海陵区坡子街30号", "get_x", "119.9522", "get_y", "32.4556",
                "send_x", "119.96", "send_y", "32.46", "fh_tel", "13800000001", "sh_tel", "13900000021").getString("disid");
        // Pays with pay_from 2 for user 1, so the order is paid before any courier act is posted
        // for it.
        TestHost.post("ctl", "distribute_pay", "act", "getPaymentCode", "user_id", "1", "pay_from", "2", "payment_id", "1", "disid", id);
        // The acts run in array order: qd_dis alone leaves the task ongoing, while qd_dis, qh_dis,
        // sd_dis in turn carry it to finished.
        for (String act : done ? new String[]{"qd_dis", "qh_dis", "sd_dis"} : new String[]{"qd_dis"}) {
            TestHost.post("ctl", "distribute", "act", act, "id", id, "user_id", COURIER);
        }
        return id;
    }

    /**
     * A random phone number, so repeated registrations are unlikely to collide.
     */
    static String phone() {
        // nextInt(9000000) gives 0 to 8999999, so the suffix is always 1000000 to 9999999: seven
        // digits, eleven characters with the prefix.
        return "1370" + (1000000 + new Random().nextInt(9000000));
    }

    /** Registers a new user under that phone; its id. */
    static String register(String phone) throws Exception {
        // The SMS code is requested before registering, though the register post below does not
        // send any code.
        TestHost.post("ctl", "sms", "act", "send_sms_code", "mobile", phone);
        return TestHost.post("ctl", "user", "act", "doregister", "user_name", phone, "user_email", phone, "user_pwd", "123456").getString("id");
    }

    /**
     * The courier application record of user uid, as the updatemeans post returns it.
     */
    static JSONObject application(String uid) throws Exception {
        return TestHost.post("ctl", "distribute_sender", "act", "updatemeans", "user_id", uid);
    }

    /**
     * Polls until the latest toast's text equals text; an older toast with the same text also
     * satisfies it.
     */
    static void awaitToast(final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /**
     * v must be a TextView, or the cast throws inside the poll.
     */
    static void awaitText(final View v, final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) v).getText().toString().equals(text); }
        });
    }

    /** Waits until a screen's field (compressed photos, payment ways) has n entries or characters. */
    static void awaitSize(final Object screen, final String field, final int n) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() {
                Object f = ReflectionHelpers.getField(screen, field);
                // Maps and collections count entries, null counts as 0, and anything else counts
                // the characters of its toString; for example, a map holding one payment way meets
                // n = 1.
                return (f instanceof Map ? ((Map<?, ?>) f).size() : f instanceof Collection ? ((Collection<?>) f).size() : f == null ? 0 : f.toString().length()) >= n;
            }
        });
    }

    /**
     * The next for-result start that is not a permission screen.
     */
    static ShadowActivity.IntentForResult nextForResult(Activity a) {
        // Permission starts queued ahead are dropped; if the queue runs out first, the null result
        // is dereferenced and the call throws.
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()).intent.getComponent().getClassName().endsWith("PermissionActivity")) continue;
        return r;
    }

    /** Taps a photo slot (a view or a photo-grid cell) and answers the picker with a new image file. */
    static void pickPhoto(Activity a, View slot) throws Exception {
        // A grid cell is tapped as an item click at its child index, because the AdapterView, not
        // the cell, handles the tap.
        if (slot.getParent() instanceof AdapterView) {
            ((AdapterView<?>) slot.getParent()).performItemClick(slot, ((AdapterView<?>) slot.getParent()).indexOfChild(slot), 0);
        } else {
            TestHost.click(slot);
        }
        // A real 40×40 PNG is written to a temp file, so code reading the picked path finds a
        // decodable image.
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        // The result goes to the intent the tap started, skipping permission requests, under the
        // picker's selected-photos key.
        shadowOf(a).receiveResult(nextForResult(a).intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }
}
