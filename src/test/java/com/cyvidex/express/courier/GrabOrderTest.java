/*
 * Checks grabbing from the tab-1 lists and who may grab. The grab helper opens an order's row,
 * taps that list's grab button, and confirms the success toast and the publisher's new state. It
 * then waits for the order to leave the list. The other tests cover refusals: a courier of the
 * wrong sex for the receiver, a visitor who gets a login dialog, and a signed-in non-courier who
 * gets a toast and the recruitment screen. In each refusal the publisher still sees the order
 * waiting.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.RecruitWelcomeActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Grab an order from the lists of tab 1. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /** Each list gives its grab button its own id. */
    private static void grab(final HomeActivity home, final String type, int button, final String id, String publisherSees) throws Exception {
        View row = Courier.row(home, type, id);
        assertEquals("抢单成功", Courier.tapForToast(row.findViewById(button)));
        assertEquals(publisherSees, Api.publisherSees(id));
        // A grabbed order must drop out of the courier's list, so the helper polls until indexOf
        // reports -1.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return Courier.indexOf(home, type, id) < 0; }
        });
    }

    @Test
    public void courierGrabsFromEachList() throws Exception {
        String delivery = Api.publish("8", "0"), job = Api.publish("9", null), takeaway = Api.publish("10", null);
        HomeActivity home = Courier.home("2");
        grab(home, "8", R.id.btn_grab, delivery, "已接单，待取货");
        // The job list uses iv_grab, and its publisher sees a different message from the delivery
        // and takeaway orders.
        grab(home, "9", R.id.iv_grab, job, "已有人接单");
        grab(home, "10", R.id.iv_send_out_grab, takeaway, "已接单，待取货");
    }

    @Test
    public void onlyACourierOfTheReceiversSexMayGrab() throws Exception {
        // The receiver is male here. Courier 5 is refused, while PickupDeliveryTest lets him grab
        // an order for a female receiver.
        String id = Api.publish("8", "0");
        HomeActivity home = Courier.home("5");
        View row = Courier.row(home, "8", id);
        // Tapping the row itself only toasts a hint and does not open the detail screen.
        assertEquals("非同性", Courier.tapForToast(row));
        assertEquals("该订单仅限同性配送", Courier.tapForToast(row.findViewById(R.id.btn_grab)));
        assertEquals("等待接单", Api.publisherSees(id));
    }

    @Test
    public void aVisitorIsAskedToLogInANonCourierIsSentToRecruitment() throws Exception {
        String id = Api.publish("9", null);
        // Passing null leaves the sign-in step out, so the home screen is seen by a visitor.
        HomeActivity home = Courier.home(null);
        TestHost.click(Courier.row(home, "9", id).findViewById(R.id.iv_grab));
        assertEquals("只有登录以后才能抢单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The visitor gets an alert dialog and no toast, unlike the non-courier case below.
        assertNull(ShadowToast.getLatestToast());

        home = Courier.home("4");
        // User 4 is signed in but is not a courier, so he gets a toast and is sent to recruitment.
        assertEquals("你还不是配送员", Courier.tapForToast(Courier.row(home, "9", id).findViewById(R.id.iv_grab)));
        assertEquals(RecruitWelcomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("等待接单", Api.publisherSees(id));
    }
}
