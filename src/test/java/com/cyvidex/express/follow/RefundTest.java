/*
 * Checks a refund request for an order that is picked up but not yet delivered. The detail
 * screen's refund button starts the request screen with the order id. Sending without a reason is
 * refused. The reasons load into a popup, and picking row 1 fills the reason field. Once the
 * request is sent the screen finishes, and the detail screen, handed the result, shows refund
 * pending.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.RequestRefundActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asking for a refund from the detail screen, with a reason from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void pickedUpOrderRefundIsAsked() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
        String id = publish("3", "8", "1", true);
        // Only the take and pick-up acts are applied, which leaves the order in delivery, where
        // the refund button is offered.
        courier(id, "2", "qd_dis", "qh_dis");
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, "id", id);
        shows(a, R.id.tv_qs_message, "已取货，配送中");
        TestHost.click(a.findViewById(R.id.tv_tuikuan));
        // Robolectric records the started intent without launching anything, so the request screen
        // is built from it by hand.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(id, i.getStringExtra("orderId"));
        RequestRefundActivity r = Robolectric.buildActivity(RequestRefundActivity.class, i).setup().get();
        assertEquals("请选择退款原因", toast(r.findViewById(R.id.btn_sure)));

        TestHost.click(r.findViewById(R.id.tv_chose_refund_reason));
        final ListView reasons = popup().getContentView().findViewById(R.id.list_reasons);
        // The reasons load asynchronously, and the adapter stays null until they arrive.
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return reasons.getAdapter() != null; }
        });
        assertEquals("配送员长时间未取货", reasons.getAdapter().getItem(0));
        reasons.performItemClick(null, 1, 1);
        shows(r, R.id.tv_chose_refund_reason, "物品损坏或丢失");
        assertEquals("退款申请已提交", toast(r.findViewById(R.id.btn_sure)));
        assertTrue(r.isFinishing());
        // The detail screen gets its result with RESULT_CANCELED and is still expected to show the
        // pending-refund state.
        shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
        shows(a, R.id.tv_finished, "申请退款中");
    }
}
