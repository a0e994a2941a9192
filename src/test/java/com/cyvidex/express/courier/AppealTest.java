/*
 * Checks that a courier can appeal a customer's refund request. The setup runs through the backend
 * directly: publish a delivery order, have courier 2 grab it, then have publisher 1 ask for a
 * refund. Only the appeal itself goes through the screens. The appeal screen must echo the refund
 * cause and description and refuse an empty reason. A sent appeal must close the screen and move
 * the publisher's view of the order into the appeal state.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.AppealActivity;
import com.cyvidex.express.controllers.activitys.GetOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courier appeals the customer's refund request. */
@RunWith(RobolectricTestRunner.class)
public class AppealTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    @Test
    public void courierAppealsARefundWithHisReason() throws Exception {
        String id = Api.publish("8", "0");
        // Courier 2 grabs through the backend's qd_dis call rather than a tap, so the order is
        // already his when the detail screen opens.
        TestHost.post("ctl", "distribute", "act", "qd_dis", "id", id, "user_id", "2");
        TestHost.post("ctl", "distribute", "act", "people_refund", "dis_id", id, "user_id", "1", "refundcause", "配送太慢",
                "refunddescribe", "等了一小时");
        GetOrderDetailActivity d = PickupDeliveryTest.detail("2", id);
        Courier.awaitText(d, R.id.tv_state, "申请退款中");
        TestHost.click(d.findViewById(R.id.btn_shensu));

        AppealActivity a = Courier.next(d, AppealActivity.class);
        assertEquals("原因:配送太慢", Courier.text(a, R.id.tv_reason));
        assertEquals("等了一小时", Courier.text(a, R.id.tv_refund_reason));
        // With the reason box still empty, the sure button must only toast a request for a reason
        // and leave the screen open.
        assertEquals("请填写申诉理由", Courier.tapForToast(a.findViewById(R.id.tv_sure)));
        ((EditText) a.findViewById(R.id.et_appeal_reason)).setText("已按时送达");
        assertEquals("申诉成功", Courier.tapForToast(a.findViewById(R.id.tv_sure)));
        assertTrue(a.isFinishing());

        assertEquals("申诉中", Api.publisherSees(id));
        // This is queried again because publisherSees returns only the state message, while the
        // appeal text sits in senderdescribe of the same dis_status object.
        JSONObject o = TestHost.post("ctl", "distribute", "act", "get_myfb_dis", "id", id, "pd_user", "1");
        assertEquals("已按时送达", o.getJSONObject("dis_status").getString("senderdescribe"));
    }
}
