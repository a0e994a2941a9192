/*
 * Covers user 3's published orders on the order lists. Tabs are fragments found by tag, and first
 * waits until a given order heads that tab's list. Orders are published and grabbed through Api
 * posts. Rows are then tapped to check the dial and detail intents. The setup only starts the
 * host, so each test signs in as needed.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.adapters.Base;
import com.cyvidex.express.controllers.activitys.MyOrderActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My published orders by status tab and type; dial the courier; open the detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * No sign-in here, because the signed-out test needs none.
     */
    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /** The first row of the list in fragment tag, once it is order id. */
    static View first(FragmentActivity a, String tag, final String id) throws Exception {
        final RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_order);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return rv.getAdapter().getItemCount() > 0 && ((Base<?>) rv.getAdapter()).getItem(0).getString("id").equals(id);
            }
        });
        return row(rv, 0);
    }

    @Test
    public void tabsAndTypeListMyOrders() throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
        // Three orders: an unpaid and a paid one of type 8, and a paid one of type 9.
        String unpaid = publish("3", "8", "1", false), city = publish("3", "8", "1", true), job = publish("3", "9", "21", true);
        courier(city, "2", "qd_dis");
        // Only the city order is grabbed, so it alone has a courier to show.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("disStatus", "2")).setup().get();
        assertEquals("待付款", text(first(a, "1", unpaid), R.id.tv_order_state));
        // After tv_doing, the job order must head the tab tagged "2" as waiting.
        TestHost.click(a.findViewById(R.id.tv_doing));
        assertEquals("等待接单", text(first(a, "2", job), R.id.tv_order_state));

        // Choosing a type in the title popup narrows that tab to it, where the grabbed city order
        // comes first.
        TestHost.click(a.findViewById(R.id.partial_title));
        TestHost.click(popup().getContentView().findViewById(R.id.tv_paotui_task));
        View taken = first(a, "2", city);
        assertEquals("已接单，待取货 李四", text(taken, R.id.tv_order_state) + " " + text(taken, R.id.tv_contact));
        TestHost.click(taken.findViewById(R.id.tv_operate));
        // The operate button dials the courier's phone, as a tel: URI.
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());
        TestHost.click(taken);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // Class name and id are joined, so one assertion checks both.
        assertEquals(MyReleaseDetailActivity.class.getName() + city, detail.getComponent().getClassName() + detail.getStringExtra("id"));
        TestHost.click(a.findViewById(R.id.tv_quanbu));  // a tab opened later lists the type in the title too
        first(a, "0", city);
    }

    @Test
    public void signedOutListAsksToSignIn() throws Exception {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Signed out, the list shows the empty_login string.
        assertEquals(a.getString(R.string.empty_login), text(a.getWindow().getDecorView(), R.id.tv_empty));
    }

    @Test
    public void oldReleaseListOpensTheDetail() throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
        String city = publish("3", "8", "1", true);
        MyReleaseActivity a = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        // That screen's tab has no fixed tag, so the tag of its first fragment is used.
        TestHost.click(first(a, a.getSupportFragmentManager().getFragments().get(0).getTag(), city));
        assertEquals(city, shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }
}
