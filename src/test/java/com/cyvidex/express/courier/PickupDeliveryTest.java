/*
 * Runs the delivery flow on the detail screen: grab, confirm pickup, confirm delivery. After each
 * step the test checks the courier's state text and the publisher's message. Every tap is followed
 * by waiting for the new state, because the replies arrive asynchronously and the next button
 * appears only then. A second test has another courier grab first through the backend and checks
 * that courier 2 sees the order as taken. detail is shared with AppealTest and GiveBackTest.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick up, then deliver, after a grab on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PickupDeliveryTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    static GetOrderDetailActivity detail(String courier, String id) throws Exception {
        // Sign-in comes before the activity is built, so the screen loads as this courier.
        TestHost.signIn(RuntimeEnvironment.getApplication(), courier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetOrderDetailActivity.class)
                .putExtra("id", id).putExtra("type", "xy");
        return Robolectric.buildActivity(GetOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void courierGrabsPicksUpAndDeliversWhileThePublisherFollows() throws Exception {
        // The receiver is female ("1"), which courier 5 may grab.
        String id = Api.publish("8", "1");
        GetOrderDetailActivity d = detail("5", id);
        Courier.awaitText(d, R.id.tv_state, "待抢单");
        assertEquals("抢单成功", Courier.tapForToast(d.findViewById(R.id.btn_grab)));
        Courier.awaitText(d, R.id.tv_state, "待取货");
        assertTrue(Courier.shown(d, R.id.btn_confirm_pick));
        assertEquals("已接单，待取货", Api.publisherSees(id));

        assertEquals("已确认取货", Courier.tapForToast(d.findViewById(R.id.btn_confirm_pick)));
        Courier.awaitText(d, R.id.tv_state, "配送中");
        // After pickup the distance label measures to the delivery point instead of the pickup
        // point.
        assertTrue(Courier.text(d, R.id.tv_distance).startsWith("距收货地"));
        assertEquals("已取货，配送中", Api.publisherSees(id));

        assertEquals("已确认送达", Courier.tapForToast(d.findViewById(R.id.btn_confir_delivery)));
        Courier.awaitText(d, R.id.tv_state, "待评价");
        assertEquals("已送达，待评价", Api.publisherSees(id));
    }

    @Test
    public void anotherCourierSeesTheOrderTaken() throws Exception {
        String id = Api.publish("8", "");
        // Courier 5 grabs through the backend before courier 2 opens the screen.
        TestHost.post("ctl", "distribute", "act", "qd_dis", "id", id, "user_id", "5");
        GetOrderDetailActivity d = detail("2", id);
        Courier.awaitText(d, R.id.tv_state, "订单已被抢");
        assertEquals("订单已被抢", Courier.text(d, R.id.btn_deliverrid));
    }
}
