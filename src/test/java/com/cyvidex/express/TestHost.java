package com.cyvidex.express;

import android.content.Context;
import android.view.View;

import cc.eltanix.utils.Storage;

import java.net.BindException;
import java.util.concurrent.Callable;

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
}
