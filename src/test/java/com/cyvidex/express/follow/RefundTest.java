package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.TrackOrderTest.open;
import static com.cyvidex.express.follow.TrackOrderTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.MySendOutReleaseDetailActivity;
import com.cyvidex.express.controllers.activitys.RequestRefundActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 29: asking for a refund from the detail screen, with a reason from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    static String sure(RequestRefundActivity r) throws Exception {
        ShadowToast.reset();
        TestHost.click(r.findViewById(R.id.btn_sure));
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.getLatestToast() != null; }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the refund screen the detail's button starts, for order id, and picks a reason. */
    static RequestRefundActivity refund(Activity detail, int button, String id) throws Exception {
        TestHost.click(detail.findViewById(button));
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(RequestRefundActivity.class.getName() + " " + id, i.getComponent().getClassName() + " " + i.getStringExtra("orderId"));
        RequestRefundActivity r = Robolectric.buildActivity(RequestRefundActivity.class, i).setup().get();
        TestHost.click(r.findViewById(R.id.tv_chose_refund_reason));
        final ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_reasons);
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return reasons.getAdapter() != null; }
        });
        assertEquals("配送员长时间未取货", reasons.getAdapter().getItem(0));
        reasons.performItemClick(null, 1, 1);
        return r;
    }

    @Test
    public void pickedUpOrderRefundIsAsked() throws Exception {
        String id = Api.publish("3", "8", "1", true);
        Api.courier("qd_dis", id, "2");
        Api.courier("qh_dis", id, "2");
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, id);
        shows(a, R.id.tv_qs_message, "已取货，配送中", false);
        RequestRefundActivity r = Robolectric.buildActivity(RequestRefundActivity.class).setup().get();
        assertEquals("请选择退款原因", sure(r));

        r = refund(a, R.id.tv_tuikuan, id);
        assertEquals("物品损坏或丢失", ((TextView) r.findViewById(R.id.tv_chose_refund_reason)).getText().toString());
        ((EditText) r.findViewById(R.id.et_refund_reason)).setText("外包装破损");
        assertEquals("退款申请已提交", sure(r));
        assertTrue(r.isFinishing());
        shadowOf(a).receiveResult(r.getIntent(), Activity.RESULT_CANCELED, null);
        shows(a, R.id.tv_finished, "申请退款中", false);
    }

    @Test
    public void orderNobodyTookIsNotRefunded() throws Exception {
        String id = Api.publish("3", "10", "40", true);
        MySendOutReleaseDetailActivity s = open(MySendOutReleaseDetailActivity.class, id);
        shows(s, R.id.tv_order_state, "等待接单", false);
        RequestRefundActivity r = refund(s, R.id.btn_tuikuan, id);
        assertEquals("当前订单不能申请退款", sure(r));
        assertFalse(r.isFinishing());
    }
}
