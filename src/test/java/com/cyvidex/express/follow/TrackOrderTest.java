/*
 * Follows one city order on the publisher's detail screen while the courier moves it on. after
 * applies one courier act, advances the main looper ten seconds so the screen's reload runs, then
 * checks the new state text. Between steps the test checks what each state exposes. After taking,
 * that is the courier panel, a dial intent and a profile screen. After pick-up it is the refund
 * button, and after delivery the rating button.
 */
package com.cyvidex.express.follow;

import static com.cyvidex.express.follow.Api.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.DistributionInfoActivity;
import com.cyvidex.express.controllers.activitys.MyReleaseDetailActivity;
import com.cyvidex.express.tongchenghui.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The publisher's detail screen follows a delivery as the courier moves it on (10 s poll). */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {

    @Before
    public void backend() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "3");
    }

    static void after(String id, String act, MyReleaseDetailActivity a, String state) throws Exception {
        courier(id, "2", act);
        // Less than one poll period of looper time would read the state from before the act.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        shows(a, R.id.tv_qs_message, state);
    }

    @Test
    public void cityDeliveryFollowsTheCourier() throws Exception {
        String id = publish("3", "8", "1", true);
        MyReleaseDetailActivity a = open(MyReleaseDetailActivity.class, "id", id);
        shows(a, R.id.tv_qs_message, "等待接单");
        // Until someone takes the order, the courier panel is gone.
        assertEquals(View.GONE, a.findViewById(R.id.rela_qs_info).getVisibility());
        after(id, "qd_dis", a, "已接单，待取货");
        assertEquals("李四", text(a.getWindow().getDecorView(), R.id.tv_qs_name));
        TestHost.click(a.findViewById(R.id.iv_driver_phone));
        // Tapping the phone icon starts a dial intent whose data is a tel: URI for the courier.
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());
        TestHost.click(a.findViewById(R.id.rela_qs_info));
        Intent profile = shadowOf(a).getNextStartedActivity();
        // The profile screen is built from the intent the panel tap recorded, and must name the
        // same courier.
        shows(Robolectric.buildActivity(DistributionInfoActivity.class, profile).setup().get(), R.id.tv_name, "李四");

        after(id, "qh_dis", a, "已取货，配送中");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tuikuan).getVisibility());
        after(id, "sd_dis", a, "已送达，待评价");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_comment).getVisibility());
    }
}
