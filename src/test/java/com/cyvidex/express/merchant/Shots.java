package com.cyvidex.express.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.tongchenghui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the merchant tests: a fresh account on the stand-in, and a photo the picker hands back. */
final class Shots {

    private static int next = (int) (System.nanoTime() % 100000);

    /** One call to the stand-in, as the app makes it (form post of ctl, act and values); its JSON reply. */
    static JSONObject api(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestHost.start().port() + "/mapi/index.php").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** Registers a new user through the stand-in's own register action; returns its id. */
    static String newUser() throws Exception {
        String phone = String.format("1370%07d", next++);
        return api("ctl=user&act=doregister&user_name=u" + phone + "&user_email=" + phone + "&user_pwd=123456").getString("id");
    }

    /** The view in the tree whose text is text, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks row i of the list in the popup shown last, once it has rows. */
    static void choose(int i) throws Exception {
        final ListView list = (ListView) popup().findViewById(R.id.listview);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getCount() > 0; }
        });
        list.performItemClick(null, i, 0);
    }

    /** The fragment of type c that the activity shows. */
    static <T> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** Waits until the list has rows and answers the text of row i's view id. */
    static String row(final RecyclerView list, int i, int id) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { list.measure(0, 0); list.layout(0, 0, 480, 4000); return list.getChildCount() > 0; }
        });
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Answers the photo picker the activity opened last with a new image file; waits till it shows in view (Glide tags it). */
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
