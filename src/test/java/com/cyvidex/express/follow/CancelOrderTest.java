/*
 * Covers cancelling a published order as user 3 from the two order-detail screens. Orders are
 * published through Api.publish. Each cancel is checked by its toast, by whether the screen
 * finishes, and by the wallet balance, which is read before and after.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.*;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cancelling a published order from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    /**
     * Every test acts as user 3, the same user the orders are published for.
     */
    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    /**
     * Reads the wallet money as a double, so comparisons below allow a 0.001 delta.
     */
    static double balance() throws Exception {
        return TestHost.post("ctl", "user_center", "act", "wallet", "user_id", "3").getJSONObject("user_info").getDouble("money");
    }

    @Test
    public void paidOrderNobodyTookIsCancelledAndRefunded() throws Exception {
        String id = publish("3", "8", "1", true);
        // Read after the paid publish, so the rise of 16 below is the refund of the order's money
        // of 16.0.
        double before = balance();
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, "id", id);
        shows(a, R.id.tv_qs_message, "等待接单");
        assertEquals("取消成功", toast(a.findViewById(R.id.btn_cancel)));
        assertTrue(a.isFinishing());
        assertEquals(before + 16, balance(), 0.001);
    }

    @Test
    public void grabbedOrderStaysAndUnpaidOrderIsDropped() throws Exception {
        String taken = publish("3", "8", "1", true);
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, "id", taken);
        shows(a, R.id.tv_qs_message, "等待接单");
        // The courier grabs while the screen is open, so the cancel tap meets an order already
        // taken.
        courier(taken, "2", "qd_dis");
        assertEquals("订单已被接单，不能取消，可申请退款", toast(a.findViewById(R.id.btn_cancel)));
        assertFalse(a.isFinishing());

        // Read before the unpaid publish; with nothing paid, cancelling must leave the balance
        // unchanged.
        double before = balance();
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, "id", publish("3", "10", "40", false));
        shows(s, R.id.tv_order_state, "待付款");
        assertEquals("取消成功", toast(s.findViewById(R.id.btn_cancel)));
        assertTrue(s.isFinishing());
        assertEquals(before, balance(), 0.001);
    }
}
