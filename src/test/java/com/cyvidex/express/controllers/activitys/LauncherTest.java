/*
 * Checks the app's launch screen, reached through the package's launch intent. The countdown test
 * advances the main looper's clock: after two seconds the skip button reads 3s, and after five
 * more the home screen starts with the grab-order fragment first. The skip test taps the button
 * instead and expects the referrer screen.
 */
package com.cyvidex.express.controllers.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.fragments.GetOrderFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher counts down to the home screen; skip goes to the referrer screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static AdvertisementActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry of the package must resolve to AdvertisementActivity.
        assertEquals(AdvertisementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
    }

    @Test
    public void countdownOpensHomeOnTheGrabTab() {
        AdvertisementActivity splash = launch();
        // Two seconds in, the label shows 3 seconds left.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("跳过 3s", ((TextView) splash.findViewById(R.id.btn_skip)).getText().toString());
        // Five more seconds run past the end of the countdown, which starts the home screen and
        // finishes the splash.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The intent from the countdown opens home with GetOrderFragment as its first fragment.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof GetOrderFragment);
    }

    @Test
    public void skipOpensTheReferrerScreen() {
        AdvertisementActivity splash = launch();
        // Skip acts at once, without running the countdown.
        TestHost.click(splash.findViewById(R.id.btn_skip));
        assertEquals(RecommendActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
