/*
 * Drives tab 1 of the home screen as a given courier and the screens it opens. home signs in and
 * builds the activity. page and indexOf find a type's list and an order's position in it. row
 * waits for that order to load, then lays out its row and returns it. The remaining helpers read
 * views, start the activity an intent asked for, and wait on text or a toast through
 * TestHost.await.
 */
package com.cyvidex.express.courier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.adapters.Base;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.fragments.GetOrderFragment;
import com.cyvidex.express.controllers.fragments.GetOrderPagerFragment;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tab 1 as a courier sees it, and the screens it opens. */
final class Courier {

    static HomeActivity home(String userId) {
        // A null user skips the sign-in, which GrabOrderTest uses for a visitor. setup() then runs
        // the whole activity lifecycle up to resume.
        if (userId != null) TestHost.signIn(RuntimeEnvironment.getApplication(), userId);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static GetOrderPagerFragment page(HomeActivity home, String type) {
        // The list pages are nested: each GetOrderFragment holds pager fragments as children, so
        // both fragment managers are walked. The result is null while no page for the type has
        // been created yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof GetOrderFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof GetOrderPagerFragment && ((GetOrderPagerFragment) c).typeId.equals(type)) return (GetOrderPagerFragment) c;
            }
        }
        return null;
    }

    /** Where the order is in the list of its type (sys_class), or -1. */
    static int indexOf(HomeActivity home, String type, String orderId) {
        GetOrderPagerFragment p = page(home, type);
        // Each step falls back to null, so a page or adapter that is not built yet yields -1
        // rather than an exception. That lets await poll this method from the start.
        RecyclerView.Adapter a = p == null ? null : p.viewHolder.rvOrder.getAdapter();
        List<JSONObject> items = a == null ? null : ((Base<?>) a).getItems();
        // Items are matched by their "id" string, and the first match wins.
        for (int i = 0; items != null && i < items.size(); i++) if (items.get(i).optString("id").equals(orderId)) return i;
        return -1;
    }

    /** The order's row, once the list of its type has loaded it. */
    static View row(final HomeActivity home, final String type, final String orderId) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return indexOf(home, type, orderId) >= 0; }
        });
        // The index is looked up again after the wait, because the await condition only reports
        // that the order is present.
        int i = indexOf(home, type, orderId);
        RecyclerView rv = page(home, type).viewHolder.rvOrder;
        // Scrolling and then idling the main looper makes the RecyclerView lay out a holder at
        // that position. Without it, findViewHolderForAdapterPosition can return null for a row
        // that is off screen.
        rv.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps, then waits for the toast the reply brings. */
    static String tapForToast(View v) throws Exception {
        // The reset clears any toast from an earlier step, so the wait below ends only on the
        // toast this tap brings.
        ShadowToast.reset();
        TestHost.click(v);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the activity asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records the intents that the activity started. This call takes the next one,
        // and building from it passes its extras on to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows the text in the view. */
    static void awaitText(final Activity a, final int id, final String text) throws Exception {
        TestHost.await(new Callable<Boolean>() {
            // The match is exact, so a label with extra prefix text never satisfies the wait.
            public Boolean call() { return text(a, id).equals(text); }
        });
    }
}
