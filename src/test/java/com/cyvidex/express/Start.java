/*
 * The launcher class is looked up from the package manager's launch intent, not named in code, and
 * the next screen is taken from the splash's started-activity queue. Each activity is built with
 * Robolectric's full setup. Nothing is asserted; the printed lines are the result.
 */
package com.cyvidex.express;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * README's start command, the host's part only: starts the back-end stand-in, opens the launcher
 * from the manifest, lets the splash count down and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.main(new String[0]);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Moves the main looper's clock on 7 s, so work posted with a delay up to that long runs
        // without real waiting.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // With a condition that already holds, await only idles the looper once. The sleep and the
        // second idle then give replies posted from other threads a second to arrive and run.
        TestHost.await(() -> true);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        System.out.println("activity: " + screen.getClass().getSimpleName());
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) System.out.println("tab: " + f.getClass().getSimpleName());
        }
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // isShown is false inside hidden parents too, so a hidden subtree prints nothing.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
