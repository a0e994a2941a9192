/*
 * Checks that tapping a row in each tab-1 list opens the right detail screen. Delivery and
 * takeaway orders open GetOrderDetailActivity, and the campus job opens SchoolOrderDetailActivity.
 * For the delivery order the test also reads private fields by reflection, to confirm that a
 * polyline from pickup to delivery is drawn on both the small and the full map. The money area is
 * hidden for deliveries and shown for takeaways.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.Polyline;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** An order's detail and route (drawn on both maps), opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void eachListOpensItsDetailScreen() throws Exception {
        String delivery = Api.publish("8", "0"), job = Api.publish("9", null), takeaway = Api.publish("10", null);
        HomeActivity home = Courier.home("2");

        TestHost.click(Courier.row(home, "8", delivery));
        GetOrderDetailActivity d = Courier.next(home, GetOrderDetailActivity.class);
        Courier.awaitText(d, R.id.tv_state, "待抢单");
        // endsWith is used because the view puts a label before the published place name.
        assertTrue(Courier.text(d, R.id.tv_get_location).endsWith("青柳苑小区"));
        assertTrue(Courier.text(d, R.id.tv_send_location).endsWith("鼓楼商业广场"));
        // The buyer text is the sh_user name from publish, followed by the title for receiver sex
        // "0".
        assertEquals("收货人先生", Courier.text(d, R.id.tv_buyer));
        assertEquals("距取货地0m", Courier.text(d, R.id.tv_distance));
        assertTrue(Courier.shown(d, R.id.btn_grab));
        assertFalse(Courier.shown(d, R.id.linear_money_area));
        // The polyline is expected to use these exact point objects, so they are read from the
        // activity rather than built again from coordinates.
        final Object from = ReflectionHelpers.getField(d, "llQu"), to = ReflectionHelpers.getField(d, "llSong");
        for (String map : new String[]{"mBaiduMap", "mBaiduMapFull"}) {  // the route from pickup to delivery, on both maps
            // The overlays list object is held once and read inside the lambda, so each poll sees
            // lines that were added after this point.
            final List<?> overlays = ReflectionHelpers.getField(ReflectionHelpers.getField(d, map), "overlays");
            TestHost.await(() -> {
                for (Object o : overlays) {
                    List<?> line = o instanceof Polyline ? ReflectionHelpers.getField(o, "points") : null;
                    // Reference equality (==) requires the polyline to be built from the very same
                    // point objects. Equal coordinates alone would not match.
                    if (line != null && line.get(0) == from && line.get(1) == to) return true;
                }
                return false;
            });
        }

        // The same home screen is reused, so the takeaway row is found in list "10" after the
        // delivery screen was opened.
        TestHost.click(Courier.row(home, "10", takeaway));
        d = Courier.next(home, GetOrderDetailActivity.class);
        Courier.awaitText(d, R.id.tv_state, "待抢单");
        assertEquals("￥5.00", Courier.text(d, R.id.tv_money));
        assertTrue(Courier.shown(d, R.id.linear_money_area));

        TestHost.click(Courier.row(home, "9", job));
        SchoolOrderDetailActivity s = Courier.next(home, SchoolOrderDetailActivity.class);
        Courier.awaitText(s, R.id.tv_state, "待抢单");
        // The type label is awaited separately, because it can arrive after the state text.
        Courier.awaitText(s, R.id.tv_type, "传单派发");
        assertEquals("距兼职地0m", Courier.text(s, R.id.tv_distance));
        assertTrue(Courier.shown(s, R.id.btn_grab));
    }
}
