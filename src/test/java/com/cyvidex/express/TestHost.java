package com.cyvidex.express;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cc.eltanix.models.ModelBase;
import cc.eltanix.utils.Storage;

import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Test helper, the host's part: the back-end stand-in (stubs/server) on the port that surefire
 * hands in as stubserver.port (ModelBase.HOST points there), taps, and a wait for the app's
 * replies, which loopj posts to the main looper from its own threads.
 */
public final class TestHost {

    public static StubServer server;

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            try {
                server = StubServer.start(Integer.parseInt(System.getProperty("stubserver.port")));
            } catch (BindException alreadyRunning) {
                // started by an earlier Robolectric sandbox of this JVM
            }
        }
        return server;
    }

    /** What a login leaves behind (the login itself is tested by the account tests). */
    public static void signIn(Context context, String userId) {
        new Storage(context).set("id", userId);
    }

    /**
     * A tap, then the main looper runs what it posted (butterknife's click listeners stay shut
     * until their re-enable message has run).
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A form post to the back-end as the app's models send it (another device, an operator); its JSON reply. */
    public static JSONObject post(String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ModelBase.HOST + "mapi/index.php").openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder("i_type=2&r_type=1&from=app");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply from the back-end stand-in");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screen started next, past the permission request every screen makes. */
    public static Intent awaitStarted(Activity a) throws Exception {
        final ShadowActivity s = shadowOf(a);
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                while ((i = s.peekNextStartedActivity()) != null && i.getComponent().getClassName().endsWith("PermissionActivity")) s.getNextStartedActivity();
                return i != null;
            }
        });
        return s.getNextStartedActivity();
    }
}
