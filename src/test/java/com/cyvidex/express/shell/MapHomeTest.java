package com.cyvidex.express.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.MessageDetailsActivity;
import com.cyvidex.express.controllers.fragments.FoundFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseMainFragment;
import com.cyvidex.express.tongchenghui.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The map home (tab 3) shows couriers nearby (a moving trail marker and a marker of the
 * courier's kind each), rotating headlines that open the message, and banners.
 * Its getpositions polling thread runs until the fragment is destroyed; the test does not wait
 * for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** How many markers have a drawn view (courier kind) and how many a plain icon (trail). */
    private static int[] markers(List<?> overlays) throws Exception {
        int[] n = new int[2];
        for (Object m : overlays.toArray()) n[field(field(m, "icon"), "view") != null ? 0 : 1]++;
        return n;
    }

    @Test
    public void mapHomeShowsCouriersHeadlinesAndBanners() throws Exception {
        TestHost.start();
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.signIn(home, "1");
        TestHost.click(home.findViewById(R.id.ll_myrelease));
        View page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyReleaseMainFragment) page = f.getView();
        }
        final ViewPager banners = (ViewPager) ((ViewGroup) page.findViewById(R.id.adv)).getChildAt(0);
        final List<?> overlays = (List<?>) field(((MapView) page.findViewById(R.id.release_mapview)).getMap(), "overlays");
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                int[] n = markers(overlays);
                return banners.getAdapter().getCount() == 3 && n[0] > 0 && n[1] > 0;
            }
        });
        assertTrue(((TextView) page.findViewById(R.id.tv_location)).getText().toString().contains("泰州市"));

        // the first headline tick comes after 3 s; tapping the row opens that message
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String shown = ((TextView) ((TextSwitcher) page.findViewById(R.id.notice_view_one)).getCurrentView()).getText().toString();
        assertTrue(shown.length() > 0);
        TestHost.click(page.findViewById(R.id.linear_one));
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) details.findViewById(R.id.tv_content)).getText().length() > 0; }
        });
        assertEquals(shown, ((TextView) details.findViewById(R.id.tv_content)).getText().toString());

        // banner 1 (the couple campaign) switches to the Discover tab
        TestHost.click((View) banners.getAdapter().instantiateItem(banners, 0));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("3") instanceof FoundFragment);
    }
}
