package com.cyvidex.express.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.tongchenghui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Steps the merchant tests share: calls to the stand-in, screens, popups, lists, photos, toasts. */
final class MerchantSteps {

    private static int next = (int) (System.nanoTime() % 100000);
    private static long lastSend;

    /** One form post to the stand-in, as the app sends it; its JSON reply. */
    static JSONObject api(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestHost.start().port() + "/mapi/index.php").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** A new account, registered through the stand-in's own action; its id. */
    static String newUser() throws Exception {
        String phone = String.format("1360%07d", next++);
        return api("ctl=user&act=doregister&user_name=u" + phone + "&user_email=" + phone + "&user_pwd=123456").getString("id");
    }

    /** The screen that from (or, for null, the application) started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void shown(final View v) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return v.isShown(); }
        });
    }

    static void filled(final View v) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) v).length() > 0; }
        });
    }

    /** Waits till the list's refresher stops, that is, till its last load is in. */
    static void loaded(final View refresher) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return !((SwipeRefreshLayout) refresher).isRefreshing(); }
        });
    }

    /** Waits for a toast and checks its text. */
    static void toast(String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Taps a form's send button (a tap within 1 s of the last is dropped as a double tap); it closes with the toast. */
    static void send(final Activity a, int button, String toast) throws Exception {
        Thread.sleep(Math.max(0, lastSend + 1100 - System.currentTimeMillis()));
        lastSend = System.currentTimeMillis();
        ShadowToast.reset();
        TestHost.click(a.findViewById(button));
        toast(toast);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return a.isFinishing(); }
        });
    }

    /** The view in the tree whose text is text, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(text(v))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view with that text in the popup shown last. */
    static void popup(String text) {
        TestHost.click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text));
    }

    /** Picks row i of the list in the popup shown last, once the popup shows its rows (frames run meanwhile). */
    static void choose(int i) throws Exception {
        final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); return list.getChildCount() > 0; }
        });
        list.performItemClick(null, i, 0);
    }

    /** The list of the page of type c (its view id) that the activity shows. */
    static RecyclerView list(FragmentActivity a, Class<?> c, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (RecyclerView) f.getView().findViewById(id);
        return null;
    }

    /** Row i of the list, once the list has rows. */
    static View row(final RecyclerView list, int i) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { list.measure(0, 0); list.layout(0, 0, 480, 4000); return list.getChildCount() > 0; }
        });
        return list.getChildAt(i);
    }

    /** Answers the photo picker the activity opened last with a new image; waits till Glide shows it in view, if given. */
    static void pick(Activity activity, final View view) throws Exception {
        File f = File.createTempFile("shot", ".jpg", activity.getCacheDir());
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        if (view != null) TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return view.getTag() != null; }
        });
    }
}
