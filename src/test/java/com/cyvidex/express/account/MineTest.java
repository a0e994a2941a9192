/*
 * Tests the Me tab of the home screen. It covers the profile summary of a new account, the latest
 * order of a seed customer, the prompts for temporary and logged-out users, and the avatar change
 * through the gallery and crop screens. A fresh HomeActivity is built for each test after the host
 * starts. mine signs an account in on it, opens the tab, finds the MineFragment's view and waits
 * for the nickname to load. The avatar test plays the system screens itself by feeding results
 * back to the home activity, then polls the back-end until the stored avatar points to an upload.
 */
package com.cyvidex.express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ChangeNameActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.controllers.fragments.MineFragment;
import com.cyvidex.express.tongchenghui.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The "Me" tab shows my profile; I change my avatar there. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Rebuilt before each test; every test reaches the profile through this one activity, and
     * pickFromGallery reads the intents it started.
     */
    private HomeActivity home;

    @Before
    public void backend() throws Exception {
        TestHost.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Tab 5 for the signed-in account; waits for its profile. */
    private View mine(String id) throws Exception {
        // Sign-in comes before the tab click, so the tab shows the profile and not the login
        // screen that the logged-out test expects.
        TestHost.signIn(home, id);
        TestHost.click(home.findViewById(R.id.ll_mine));
        View v = null;
        // v stays null if no MineFragment is present; if several are present, the last one found
        // is used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) v = f.getView();
        final View page = v;
        // The nickname is filled once the profile arrives, so an empty nickname means it is not
        // loaded yet.
        TestHost.await(() -> text(page, R.id.tv_nickname).length() > 0);
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void profileSummary() throws Exception {
        String phone = Backend.phone();
        View page = mine(Backend.account(phone));
        assertEquals("u" + phone, text(page, R.id.tv_nickname));
        // The phone is masked as first three digits, four stars, last four: 13712345678 shows as
        // 137****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(page, R.id.tv_phone));
        // A new account starts with balance 0.00, 0 points and no recent order, and as a full
        // account it is not asked to complete its info.
        assertEquals("0.00", text(page, R.id.tv_yue));
        assertEquals("0", text(page, R.id.tv_jifen));
        assertEquals("无", text(page, R.id.tv_recent_order_time));
        assertEquals(View.GONE, page.findViewById(R.id.tv_complete_info).getVisibility());
    }

    @Test
    public void customerSeesLatestPublishedOrder() throws Exception {
        // Seed account id 1 has a published order, so the no-order hint is hidden and its time
        // begins with a four-digit year.
        View page = mine("1");
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_recent_order).getVisibility());
        assertTrue(text(page, R.id.tv_recent_order_time).matches("\\d{4}-.*"));
    }

    @Test
    public void temporaryAccountIsAskedToCompleteAndLoggedOutGoesToLogin() throws Exception {
        // With nobody signed in, the tab starts the login screen instead.
        TestHost.click(home.findViewById(R.id.ll_mine));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        String phone = Backend.phone();
        TestHost.post("ctl", "sms", "act", "send_sms_code", "mobile", phone);
        String id = TestHost.post("ctl", "user", "act", "dophlogin", "mobile", phone, "sms_verify", TestHost.server.lastSmsCode(phone)).getString("id");
        View page = mine(id);
        // An SMS-created account is shown the complete-info prompt, which leads to
        // ChangeNameActivity.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_complete_info).getVisibility());
        TestHost.click(page.findViewById(R.id.tv_complete_info));
        assertEquals(ChangeNameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Avatar, then 图库 in the menu that pops up: the system picker is asked for an image. */
    private IntentForResult pickFromGallery(View page) {
        // Empties the record of started activities before the tap, so the reads below see what
        // this tap starts.
        shadowOf(home).clearNextStartedActivities();
        TestHost.click(page.findViewById(R.id.iv_head));
        // The latest popup window is the menu opened by the avatar tap.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestHost.click(menu.getContentView().findViewById(R.id.tv_tuku));
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick;
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        String id = Backend.account(Backend.phone());
        View page = mine(id);
        // a photo in the gallery
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A 300x200 red JPEG written to the cache dir serves as the photo picked from the gallery.
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        IntentForResult pick = pickFromGallery(page);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Cancelling the picker starts nothing further, in particular no crop.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        pick = pickFromGallery(page);
        // Picking returns the file's URI, which must lead to a crop request for that image.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked for a 150-pixel output width, matching the 150x150 square returned
        // below.
        assertEquals(150, crop.intent.getIntExtra("outputX", 0));
        // the crop screen answers with the cut-out square
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(crop.intent.getData().getPath()), 150, 150, true);
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        // The upload happens after the result is handled, so the back-end's user record is polled
        // until its avatar path contains "/upload/".
        TestHost.await(() -> TestHost.post("ctl", "user", "act", "getUserById", "id", id).getString("avatar").contains("/upload/"));
    }
}
