package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.TrackOrderTest.open;
import static com.cyvidex.express.follow.TrackOrderTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 27: cancelling a published order from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    static double balance() throws Exception {
        return Api.post("ctl", "user_center", "act", "wallet", "user_id", "3").getJSONObject("user_info").getDouble("money");
    }

    /** Taps the screen's cancel button and returns the toast it shows. */
    static String cancel(Activity a) throws Exception {
        ShadowToast.reset();
        TestHost.click(a.findViewById(R.id.btn_cancel));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paidOrderNobodyTookIsCancelledAndRefunded() throws Exception {
        String id = Api.publish("3", "8", "1", true);
        double before = balance();
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, id);
        shows(a, R.id.tv_qs_message, "等待接单", false);
        assertEquals("取消成功", cancel(a));
        assertTrue(a.isFinishing());
        assertEquals(before + 16, balance(), 0.001);
    }

    @Test
    public void grabbedOrderStaysAndUnpaidOrderIsDropped() throws Exception {
        String taken = Api.publish("3", "8", "1", true);
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, taken);
        shows(a, R.id.tv_qs_message, "等待接单", false);
        Api.courier("qd_dis", taken, "2");
        assertEquals("订单已被接单，不能取消，可申请退款", cancel(a));
        assertFalse(a.isFinishing());

        double before = balance();
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, Api.publish("3", "10", "40", false));
        shows(s, R.id.tv_order_state, "待付款", false);
        assertEquals("取消成功", cancel(s));
        assertTrue(s.isFinishing());
        assertEquals(before, balance(), 0.001);
    }
}
