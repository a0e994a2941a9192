/*
 * Checks signing up for the merchant's hiring post (kind "28") on the school detail screen.
 * Courier 5 signs up and then gives his place back. Courier 2 then signs up and checks in. Finally
 * the publisher's staff list, read from the backend as user 3, must record both couriers with
 * their own status codes.
 */
package com.cyvidex.express.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.SchoolOrderDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up for a hiring post and check in there (with its give-back). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
    }

    /**
     * Unlike PickupDeliveryTest.detail, no "type" extra is passed. The helper returns only after
     * both the state and the job type label have loaded.
     */
    private static SchoolOrderDetailActivity open(String courier, String id) throws Exception {
        TestHost.signIn(RuntimeEnvironment.getApplication(), courier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolOrderDetailActivity.class).putExtra("id", id);
        SchoolOrderDetailActivity s = Robolectric.buildActivity(SchoolOrderDetailActivity.class, intent).setup().get();
        Courier.awaitText(s, R.id.tv_state, "待抢单");
        Courier.awaitText(s, R.id.tv_type, "校外兼职");
        return s;
    }

    @Test
    public void workerSignsUpAndChecksInAnotherGivesHisPlaceBack() throws Exception {
        // Kind "28" is published by user 3 as model_type 9 with job_num 2, so two people can sign
        // up.
        String id = Api.publish("28", null);
        SchoolOrderDetailActivity s = open("5", id);
        assertEquals("报名成功", Courier.tapForToast(s.findViewById(R.id.btn_grab)));
        Courier.awaitText(s, R.id.tv_state, "已抢单");
        // After the sign-up the grab button's place is taken by btn_grabed, and tapping it gives
        // the place back.
        assertEquals("已取消报名", Courier.tapForToast(s.findViewById(R.id.btn_grabed)));
        Courier.awaitText(s, R.id.tv_state, "待抢单");

        s = open("2", id);
        assertTrue(Courier.shown(s, R.id.tv_people_num));
        // The sign-up toast is not asserted here; the state wait that follows confirms the
        // sign-up.
        Courier.tapForToast(s.findViewById(R.id.btn_grab));
        Courier.awaitText(s, R.id.tv_state, "已抢单");
        assertTrue(Courier.shown(s, R.id.btn_qiandao));
        assertEquals("签到成功", Courier.tapForToast(s.findViewById(R.id.btn_qiandao)));
        Courier.awaitText(s, R.id.tv_state, "已签到");
        // After check-in, btn_canceled shows the same text as the state.
        assertEquals("已签到", Courier.text(s, R.id.btn_canceled));

        // the publisher's staff list: 5 quit (2), 2 signed in (6)
        JSONArray staff = TestHost.post("ctl", "distribute", "act", "liststaff", "id", id, "user_id", "3")
                .getJSONObject("list").getJSONArray("sender");
        // The entries come in sign-up order: index 0 is courier 5 and index 1 is courier 2.
        assertEquals(2, staff.getJSONObject(0).getInt("status"));
        assertEquals(6, staff.getJSONObject(1).getInt("status"));
    }
}
