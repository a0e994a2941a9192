/*
 * Checks that a courier can give back a grabbed order from its detail screen. After a grab through
 * the UI, the cancel tap must return the order to the open state for both courier and publisher,
 * and show the grab button again. Leaving through the top-left back view must then finish the
 * screen with result code 990.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Give back a grabbed order; the list behind reloads (result 990). */
@RunWith(RobolectricTestRunner.class)
public class GiveBackTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void grabbedOrderGoesBackToTheOpenOrders() throws Exception {
        String id = Api.publish("8", "0");
        // detail signs in courier 2 and opens the detail screen for this order.
        GetOrderDetailActivity d = PickupDeliveryTest.detail("2", id);
        Courier.awaitText(d, R.id.tv_state, "待抢单");
        Courier.tapForToast(d.findViewById(R.id.btn_grab));
        // The state is awaited before the publisher check, because the grab reply arrives
        // asynchronously.
        Courier.awaitText(d, R.id.tv_state, "待取货");
        assertEquals("已接单，待取货", Api.publisherSees(id));

        assertEquals("已取消接单", Courier.tapForToast(d.findViewById(R.id.tv_cancel)));
        Courier.awaitText(d, R.id.tv_state, "待抢单");
        assertTrue(Courier.shown(d, R.id.btn_grab));
        assertEquals("等待接单", Api.publisherSees(id));

        // The code 990 is set on the way out, which is why it is read only after the back tap has
        // finished the activity.
        TestHost.click(d.findViewById(R.id.ll_top_left));
        assertTrue(d.isFinishing());
        assertEquals(990, shadowOf(d).getResultCode());
    }
}
